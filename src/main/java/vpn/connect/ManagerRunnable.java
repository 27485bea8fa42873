package vpn.connect;

/**
 * Delayed step of VpnConnectManager. kind 0: finishes cancelling an attempt that never started:
 * the engines are stopped and the state becomes DISABLED.
 */
public final class ManagerRunnable implements Runnable {
    public final VpnConnectManager owner;
    public final int kind;

    public ManagerRunnable(VpnConnectManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        VpnConnectManager.stopBox();
        owner.setConnectState(ConnectState.DISABLED);
    }
}
