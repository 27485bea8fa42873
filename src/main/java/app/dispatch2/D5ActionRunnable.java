/*
 * Defers one of three no-argument D5 static calls on a stored D5 target.
 */
package app.dispatch2;

import com.inmobi.media.D5;

public final class D5ActionRunnable implements Runnable {

    public final int kind;

    public final D5 target;

    public D5ActionRunnable(D5 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs D5.b, kind 1 runs D5.c, and every other value runs D5.a.
        switch (kind) {
            case 0:
                D5.b(target);
                return;
            case 1:
                D5.c(target);
                return;
            default:
                D5.a(target);
        }
    }
}
