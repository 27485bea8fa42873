/*
 * Stops the SimpleVpnService held in target by passing it to SimpleVpnService.stopVpn when run.
 */
package androidx.activity;

import com.leaf.and.aleaf.SimpleVpnService;

/**
 * SimpleVpnService's stop (kind 5), run off the main thread: SimpleVpnService.stopVpn.
 */
public final class n_2 implements Runnable {
    public final Object target;
    public final int kind;

    public n_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            SimpleVpnService.stopVpn((SimpleVpnService) target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
