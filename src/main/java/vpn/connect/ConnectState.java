package vpn.connect;

/**
 * Connection states of the VPN, set through VpnConnectManager.setConnectState and mirrored into
 * ConnectManager.state.
 */
public enum ConnectState {
    /** A tunnel (proxy service or box) is being started. */
    CONNECTING,
    /** Moving on to the next queued node after a failed attempt. */
    SELECTING,
    /** Nodes are being requested before a connect. */
    LOADING,
    /** The tunnel is up and its connectivity test runs. */
    TESTING,
    CONNECTED,
    DISCONNECTING,
    DISABLED
}
