package androidx.emoji2.text;

import com.mirarex.vpn.base.exit.ExitingActivity;

/**
 * App runnable R8 left under this library package: kind picks what runs on target. Only the
 * app's kind is here.
 */
public final class m_2 implements Runnable {

    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // The exit screen closes once its icon and name have shown.
                ((ExitingActivity) target).finish();
                break;
        }
    }
}
