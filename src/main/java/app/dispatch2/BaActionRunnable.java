/*
 * Wraps a Ba target so one of two static Ba methods can be posted as a Runnable; unlike its
 * siblings, the constructor takes kind before the target.
 */
package app.dispatch2;

import com.inmobi.media.Ba;

public final class BaActionRunnable implements Runnable {

    public final int kind;

    public final Ba target;

    public BaActionRunnable(int kind, Ba target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 calls Ba.b; anything else calls Ba.a.
        switch (kind) {
            case 0:
                Ba.b(target);
                return;
            default:
                Ba.a(target);
                return;
        }
    }
}
