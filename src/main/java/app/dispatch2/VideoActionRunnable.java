/*
 * Stores a y5_2 target and passes it to y5_2.z, y5_2.A or y5_2.x when run.
 */
package app.dispatch2;

import com.inmobi.media.y5_2;

public final class VideoActionRunnable implements Runnable {

    public final int kind;

    public final y5_2 target;

    public VideoActionRunnable(y5_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 selects z, kind 1 selects A, and any other value selects x.
        switch (kind) {
            case 0:
                y5_2.z(target);
                return;
            case 1:
                y5_2.A(target);
                return;
            default:
                y5_2.x(target);
                return;
        }
    }
}
