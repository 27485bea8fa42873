/*
 * Runs one of two methods on an s9 owner: kind 0 calls b, and every other kind calls a.
 */
package app.dispatch;

import com.my.target.s9;

/** Runnable that calls one of two owner methods. */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final s9 target;

    public DelayedRunnable(s9 owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: target.b(); return;
            default: target.a(); return;
        }
    }
}
