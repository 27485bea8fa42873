/*
 * Pairs a C0 target with a WeakReference and forwards both to A0.b or A0.a when run; the reference
 * is never dereferenced here, so nothing here checks whether its referent is still alive.
 */
package app.dispatch2;

import com.inmobi.media.A0;
import com.inmobi.media.C0;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable implements Runnable {

    public final int kind;

    public final C0 target;
    public final WeakReference reference;

    public WeakRefRunnable(C0 target, WeakReference reference, int kind) {
        this.kind = kind;
        this.target = target;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // Kind 0 calls A0.b; every other kind calls A0.a.
        switch (kind) {
            case 0:
                A0.b(target, reference);
                return;
            default:
                A0.a(target, reference);
                return;
        }
    }
}
