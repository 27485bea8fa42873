/*
 * Defers one of three static calls on a stored C0 target until whoever receives this Runnable
 * executes it; the kind code fixed at construction picks the call.
 */
package app.dispatch2;

import com.inmobi.media.C0;

public final class ActionRunnable implements Runnable {

    public final int kind;

    public final C0 target;

    public ActionRunnable(C0 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 goes to C0.d and kind 1 to v0_2.b; any other value, negatives included, falls
        // through to v0_2.a.
        switch (kind) {
            case 0:
                C0.d(target);
                return;
            case 1:
                com.inmobi.media.v0_2.b(target);
                return;
            default:
                com.inmobi.media.v0_2.a(target);
        }
    }
}
