/*
 * Defers one of three no-argument static d8_2 calls on a stored d8_2 target until the Runnable is
 * executed.
 */
package app.dispatch2;

import com.inmobi.media.d8_2;

public final class SdkActionRunnable implements Runnable {

    public final int kind;

    public final d8_2 target;

    public SdkActionRunnable(d8_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 maps to d8_2.B, kind 1 to d8_2.C, and every other kind to d8_2.z.
        switch (kind) {
            case 0:
                d8_2.B(target);
                return;
            case 1:
                d8_2.C(target);
                return;
            default:
                d8_2.z(target);
                return;
        }
    }
}
