/*
 * Holds an untyped target and a byte value and, when run, casts the target to the type the kind
 * code requires before forwarding both.
 */
package app.dispatch2;

import com.inmobi.media.fc_2;

public final class ByteActionRunnable implements Runnable {

    public final int kind;

    public final Object target;
    public final byte value;

    public ByteActionRunnable(Object target, byte value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind 0 expects an fc_2 target for fc_2.a; otherwise the target must be an m0_2 for
        // l0_2.a, and a mismatched kind throws ClassCastException at run time.
        switch (kind) {
            case 0:
                fc_2.a((fc_2) target, value);
                return;
            default:
                com.inmobi.media.l0_2.a((com.inmobi.media.m0_2) target, value);
                return;
        }
    }
}
