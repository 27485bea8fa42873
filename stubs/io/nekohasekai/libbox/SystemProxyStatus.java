// Stand-in for io.nekohasekai.libbox.SystemProxyStatus (sing-box libbox AAR, not on Maven Central).
package io.nekohasekai.libbox;

public final class SystemProxyStatus {
    private boolean available;
    private boolean enabled;

    public boolean getAvailable() { return available; }
    public void setAvailable(boolean v) { available = v; }
    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean v) { enabled = v; }
}
