/*
 * Observes the process lifecycle, registering itself on construction, and does its work each time
 * the app comes to the foreground. On each start it sends state-reset broadcasts for some proxy
 * protocols, bumps a start counter and schedules delayed tasks. When the VPN is neither connected
 * nor disabled with a network, it also enables auto-select, looks up IP info unless another VPN is
 * active, and shows or schedules the status notifier.
 */
package app.vpn

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.cache.AdCacheManager
import util.AppContext
import utils.AppUtils
import app.callback.IpInfoCallback
import app.http.HttpClientProvider
import prefs.Prefs
import app.push.IpInfoListener
import region.RegionUtils
import app.report.ReportUtils
import app.task.DelayedTask
import device.ContextUtils
import com.ironsource.mediationsdk.a0_2
import java.net.NetworkInterface
import java.util.Collections
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import vpn.connect.ConnectState
import vpn.connect.VpnConnectManager
import vpn.connection.ConnectManager

class AppStartObserver : DefaultLifecycleObserver {

    /**
     * Main-thread handler for the delayed tasks posted in onStart.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Each instance adds itself, so creating two would run onStart twice per foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        CoroutineScope(Dispatchers.Main).launch {
            a0_2(9).invoke()
        }
        val connected = VpnConnectManager.isConnected()
        val networkAvailable = ContextUtils.isNetworkAvailable(AppContext.getContext())
        // True only when the connection is disabled while a network is available.
        val disabled = VpnConnectManager.getConnectionStatus() == ConnectState.DISABLED && networkAvailable

        // The broadcast is restricted to this app's own package and is sent when the current
        // region's protocols include Y2Proxy or V9Proxy.
        if (ConnectManager.getInstance().getProtocolsFor(RegionUtils.currentRegion()).contains("Y2Proxy") || ConnectManager.getInstance()
                .getProtocolsFor(RegionUtils.currentRegion()).contains("V9Proxy")
        ) {
            val intent = Intent("com.vpn.check.state")
            intent.setPackage(AppUtils.getPackageName())
            VpnConnectManager.getInstance().context.sendBroadcast(intent)
        }

        if (ConnectManager.getInstance().getProtocolsFor(RegionUtils.currentRegion()).contains("SLProxy") || ConnectManager.getInstance()
                .getProtocolsFor(RegionUtils.currentRegion()).contains("SCProxy")
        ) {
            val intent = Intent("io.nekohasekai.sfa.RESET_STATE")
            intent.setPackage(AppUtils.getPackageName())
            VpnConnectManager.getInstance().context.sendBroadcast(intent)
        }

        val adCacheManager = AdCacheManager.getInstance()
        // Counts foreground starts: the stored value plus one, starting from 0 when unset.
        val startCount = Prefs.getInt(adCacheManager.startCountKey, 0) + 1
        Prefs.putInt(adCacheManager.startCountKey, startCount)

        mainHandler.postDelayed(DelayedTask(27), 1000L)

        CoroutineScope(Dispatchers.Main).launch {
            a0_2(7).invoke()
        }

        // Skipped when connected, or when disabled while a network is up.
        if (!connected && !disabled) {
            ConnectManager.getInstance().autoSelectEnabled = true
            // A tunnel interface or an active VPN transport means another VPN is already running
            val context = AppContext.getContext()
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            val hasTunnel = interfaces.any {
                it.name.equals("tun0", ignoreCase = true) || it.name.equals("tun1", ignoreCase = true) || it.name == "ppp0"
            }
            val vpn = if (hasTunnel) {
                true
            } else {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                // With no active network or no capabilities, this counts as no VPN.
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
            }
            if (vpn) {
                ReportUtils.writeLog("load ip info abort...")
            } else {
                ReportUtils.writeLog("start load IpInfo...")
                val client = HttpClientProvider.getClient()
                // The China region also queries ip-api.com; ipinfo.io is queried in every region.
                if (RegionUtils.isChinaRegion()) {
                    client.newCall(
                        Request.Builder().url("http://ip-api.com/json").build()
                    ).enqueue(IpInfoCallback(2))
                }
                client.newCall(
                    Request.Builder().url("https://ipinfo.io/json").build()
                ).enqueue(IpInfoListener())
            }

            // If the flag is set, the notifier is shown now; otherwise a delayed task runs after
            // 1.5 seconds.
            if (Prefs.getBoolean("l11lllllll", false)) {
                StatusNotifier.getInstance().show()
            } else {
                mainHandler.postDelayed(DelayedTask(28), 1500L)
            }
        }

        val floatT = Prefs.getInt("key_iap_last_show_count", 2000)
        // Adds 0 to 29 on every start, from a default of 2000, so a stored 2000 becomes 2000 to
        // 2029.
        Prefs.putInt("key_iap_last_show_count", floatT + Random().nextInt(30))
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
