/*
 * Captures a d8_2 target with its AdMetaInfo so that one of two static d8_2 callbacks can run
 * later, on whichever thread executes this Runnable.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.d8_2;

public final class AdInfoActionRunnable implements Runnable {

    public final int kind;

    public final d8_2 target;
    public final AdMetaInfo info;

    public AdInfoActionRunnable(d8_2 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only kind 0 selects d8_2.x; every other kind value, such as 1 or -1, selects d8_2.y with
        // the same two arguments.
        switch (kind) {
            case 0:
                d8_2.x(target, info);
                return;
            default:
                d8_2.y(target, info);
                return;
        }
    }
}
