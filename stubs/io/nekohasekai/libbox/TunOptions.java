// Stand-in for io.nekohasekai.libbox.TunOptions (sing-box libbox AAR, not on Maven Central):
// the tun settings the engine reads from the config's "tun" inbound and passes to openTun.
package io.nekohasekai.libbox;

public final class TunOptions {
    private final int mtu;
    private final String inet4Address;

    TunOptions(int mtu, String inet4Address) {
        this.mtu = mtu;
        this.inet4Address = inet4Address;
    }

    public int getMTU() { return mtu; }

    /** First IPv4 address of the tun inbound, "a.b.c.d/prefix", or null when the config has none. */
    public String getInet4Address() { return inet4Address; }
}
