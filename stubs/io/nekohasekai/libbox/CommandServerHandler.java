// Stand-in for io.nekohasekai.libbox.CommandServerHandler (sing-box libbox AAR, not on Maven
// Central): what the command server asks of the app's service.
package io.nekohasekai.libbox;

public interface CommandServerHandler {
    void serviceReload() throws Exception;

    SystemProxyStatus getSystemProxyStatus();

    void setSystemProxyEnabled(boolean isEnabled) throws Exception;

    void postServiceClose();
}
