package shape

import okhttp3.Dns
import java.net.InetAddress

/** Name resolution for the report client (kind 29): the system resolver. */
class DnsResolver(val kind: Int) : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
