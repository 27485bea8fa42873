/*
 * Stores a B1 target and an AdMetaInfo once and hands both to B1.z or B1.x when run.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.B1;

public final class AdInfoRunnable implements Runnable {

    public final int kind;

    public final B1 target;
    public final AdMetaInfo info;

    public AdInfoRunnable(B1 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 maps to B1.z and any other kind maps to B1.x, so every kind code leads to some
        // call.
        switch (kind) {
            case 0:
                B1.z(target, info);
                return;
            default:
                B1.x(target, info);
                return;
        }
    }
}
