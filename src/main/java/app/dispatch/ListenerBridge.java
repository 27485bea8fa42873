package app.dispatch;

import com.my.target.a3;
import com.my.target.r7;

/** Forwards a boolean callback to one of two owner methods. */
public final class ListenerBridge implements a3.b {
    public final int kind;
    public final r7 owner;

    public ListenerBridge(r7 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * kind 0 calls c; every other value calls b.
     */
    @Override public final void a(boolean adReady) {
        switch (kind) {
            case 0: owner.c(adReady); return;
            default: owner.b(adReady); return;
        }
    }
}
