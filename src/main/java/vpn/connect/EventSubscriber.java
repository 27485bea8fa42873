package vpn.connect;

/**
 * A screen registered in VpnConnectManager.nodeHistory; onEvent2 runs after every connection
 * state change.
 */
public interface EventSubscriber {
    void onEvent2();
}
