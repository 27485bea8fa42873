/*
 * Runs SimpleVpnService.runProxyServer on the service held in target; the cast requires target to
 * be a SimpleVpnService, and kind does not change what runs.
 */
package androidx.appcompat.widget;

import com.leaf.and.aleaf.SimpleVpnService;

/**
 * SimpleVpnService's worker (kind 3): the loopback socket-protect server, SimpleVpnService.runProxyServer.
 */
public final class x0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public x0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        SimpleVpnService.runProxyServer((SimpleVpnService) target);
    }
}
