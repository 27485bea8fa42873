package androidx.activity;

import com.free.vpn.proxy.master.proxy.FastVpnService;

/**
 * FastVpnService's stop (kind 6): waits for the connection thread to end, then stops the service.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        FastVpnService service = (FastVpnService) target;
        try {
            if (service.workerThread != null) {
                service.workerThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        service.stopSelf();
    }
}
