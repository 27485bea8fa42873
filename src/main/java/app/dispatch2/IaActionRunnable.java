package app.dispatch2;

import com.inmobi.media.ia_2;

public final class IaActionRunnable implements Runnable {

    public final int kind;

    public final ia_2 target;

    public IaActionRunnable(ia_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs ia_2.b; every other value runs ia_2.a on the target.
        switch (kind) {
            case 0:
                ia_2.b(target);
                return;
            default:
                ia_2.a(target);
        }
    }
}
