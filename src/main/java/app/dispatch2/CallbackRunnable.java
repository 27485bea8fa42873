/*
 * Pairs a C0 target with a Ba argument and, when run, passes both to C0.c or C0.b depending on
 * kind.
 */
package app.dispatch2;

import com.inmobi.media.Ba;
import com.inmobi.media.C0;

public final class CallbackRunnable implements Runnable {

    public final int kind;

    public final C0 target;
    public final Ba argument;

    public CallbackRunnable(C0 target, Ba argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 selects C0.c; any other kind selects C0.b.
        switch (kind) {
            case 0:
                C0.c(target, argument);
                return;
            default:
                C0.b(target, argument);
                return;
        }
    }
}
