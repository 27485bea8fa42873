package com.mirarex.vpn.allconnect.event;

/**
 * Event posted on the EventBus; value tells what happened.
 */
public class AppEvent {
    /** The connection state changed; read the new one from VpnConnectManager. */
    public static final int EVENT_CONN_STATE = 1;
    /** A connect attempt failed and no queued node is left. */
    public static final int EVENT_CONNECT_FAILED = 2;
    /** Location delays are being measured. */
    public static final int EVENT_START_REFRESH = 3;
    /** Location delays were measured. */
    public static final int EVENT_PING = 4;

    public final int value;

    public AppEvent(int value) {
        this.value = value;
    }

    public boolean isConnStateEvent() {
        return value == EVENT_CONN_STATE;
    }

    public boolean isConnFailed() {
        return value == EVENT_CONNECT_FAILED;
    }

    public boolean isStartRefresh() {
        return value == EVENT_START_REFRESH;
    }

    public boolean isPingEvent() {
        return value == EVENT_PING;
    }

    @Override
    public String toString() {
        return "AppEvent{value=" + value + "}";
    }
}
