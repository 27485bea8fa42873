package androidx.activity;

import com.leaf.and.aleaf.SimpleVpnService;

/**
 * SimpleVpnService's start watch (kind 5): while the start is pending it checks every 200 ms
 * whether the native tunnel runs; once it does, the service is marked running and "mud_started"
 * is broadcast.
 */
public final class l_2 implements Runnable {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        SimpleVpnService service = (SimpleVpnService) target;
        try {
            while (service.starting.get()) {
                if (service.isRunning()) {
                    service.running.set(true);
                    service.starting.set(false);
                    service.broadcastState("mud_started", "");
                    return;
                }
                Thread.sleep(200L);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
