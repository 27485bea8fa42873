// Stand-in for io.nekohasekai.libbox.LocalDNSTransport (sing-box libbox AAR, not on Maven
// Central). The stand-in engine resolves the outbound server itself, so it calls nothing here:
// the interface only marks the platform's resolver that Libbox.registerLocalDNSTransport keeps.
package io.nekohasekai.libbox;

public interface LocalDNSTransport {
}
