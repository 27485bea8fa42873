/*
 * Stores a y5_2 target with its AdMetaInfo and forwards both to y5_2.B or y5_2.y when executed.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.y5_2;

public final class VideoInfoRunnable implements Runnable {

    public final int kind;

    public final y5_2 target;
    public final AdMetaInfo info;

    public VideoInfoRunnable(y5_2 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only kind 0 reaches y5_2.B; all other kinds reach y5_2.y with identical arguments.
        switch (kind) {
            case 0:
                y5_2.B(target, info);
                return;
            default:
                y5_2.y(target, info);
                return;
        }
    }
}
