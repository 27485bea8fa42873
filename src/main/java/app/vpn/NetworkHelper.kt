package app.vpn

import app.http.HttpClientProvider
import com.mirarex.vpn.allconnect.bean.LocationBean
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * State and helpers of the legacy config API load: isStarted is set once the first load
 * succeeded, so later loads only return their data.
 */
object NetworkHelper {

    @Volatile
    @JvmStatic
    var isStarted = false

    val okHttpClient: OkHttpClient
        get() = HttpClientProvider.getClient()

    private const val PROBE_TIMEOUT_MS = 3000
    private const val DEFAULT_PROBE_PORT = 443

    /**
     * Measures the TCP connect time to the location's ping address ("host" or "host:port", port
     * 443 when absent) and stores it as the location's delay; a failed probe stores the timeout.
     * Returns "<location name>=<delay>ms", or null when the location has no ping address.
     */
    suspend fun isDeelayed(bean: LocationBean): String? = withContext(Dispatchers.IO) {
        val addr = bean.pingAddr
        if (addr.isNullOrEmpty()) {
            return@withContext null
        }
        val colon = addr.lastIndexOf(':')
        val host = if (colon > 0) addr.substring(0, colon) else addr
        val port = if (colon > 0) addr.substring(colon + 1).toIntOrNull() ?: DEFAULT_PROBE_PORT else DEFAULT_PROBE_PORT
        val start = System.currentTimeMillis()
        val delay = try {
            Socket().use { it.connect(InetSocketAddress(host, port), PROBE_TIMEOUT_MS) }
            System.currentTimeMillis() - start
        } catch (e: Exception) {
            PROBE_TIMEOUT_MS.toLong()
        }
        bean.delay = delay
        "${bean.locationName}=${delay}ms"
    }
}
