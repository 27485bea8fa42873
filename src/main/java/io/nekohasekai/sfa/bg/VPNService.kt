/*
 * Hosts the sing-box BoxService inside an Android VpnService and is the engine's platform
 * interface. Life-cycle calls go straight to the BoxService. When the engine asks for a tunnel,
 * openTun builds the tun interface from the engine's options and the saved per-app list. It then
 * stores the descriptor in the BoxService and returns the raw fd number to the engine.
 */
package io.nekohasekai.sfa.bg

import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.IBinder
import io.nekohasekai.libbox.Notification
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.TunOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import prefs.Prefs
import prefs.RouterSettings

/**
 * The VPN service hosting the sing-box [BoxService] (SCProxy / SLProxy). It gives the engine its
 * tun device (openTun), log and notifications.
 */
class VPNService : VpnService(), PlatformInterface {

    private val service = BoxService(this, this)

    var systemProxyAvailable = false
    var systemProxyEnabled = false

    override fun onCreate() {
        super.onCreate()
        service.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
        service.onStartCommand()

    override fun onBind(intent: Intent): IBinder {
        // The system binds with SERVICE_INTERFACE for the VPN itself; other binds get the box
        // service's binder.
        val binder = super.onBind(intent)
        if (binder != null) {
            return binder
        }
        return service.onBind()
    }

    override fun onDestroy() {
        service.onDestroy()
        super.onDestroy()
    }

    override fun onRevoke() {
        // The revoke runs on the main thread and this call blocks until it finishes, so BoxService
        // has handled it before onRevoke returns.
        runBlocking {
            withContext(Dispatchers.Main) {
                service.onRevoke()
            }
        }
    }

    override fun openTun(options: TunOptions): Int {
        // prepare() returns an intent while VPN consent is missing; error() then throws
        // IllegalStateException back to the engine.
        if (prepare(this) != null) error("android: missing vpn permission")
        val builder = Builder()
            .setSession("sing-box")
            .setMtu(options.mtu)
        val address = options.inet4Address
        if (!address.isNullOrEmpty()) {
            val parts = address.split("/")
            builder.addAddress(parts[0], if (parts.size > 1) parts[1].toInt() else 32)
            builder.addRoute("0.0.0.0", 0)
        }
        // Per-app proxy (AppsRouterActivity): unless every app is chosen, only the saved apps
        // ("a.b,c.d,") go through the tunnel.
        if (!RouterSettings.isAllSelectedSaved()) {
            for (pkg in Prefs.getString("key_allow_app_list_2460", "").split(",")) {
                // The saved list ends with a comma, so "a.b,c.d," splits into "a.b", "c.d" and "".
                // The empty last entry is skipped.
                if (pkg.isEmpty()) continue
                // A package that is not installed is logged and skipped, so the other apps are
                // still allowed.
                try {
                    builder.addAllowedApplication(pkg)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        val pfd = builder.establish()
            ?: error("android: the application is not prepared or is revoked")
        // BoxService keeps the descriptor object; the engine receives only its integer fd.
        service.fileDescriptor = pfd
        return pfd.fd
    }

    override fun writeLog(message: String) {
        service.writeLog(message)
    }

    override fun sendNotification(notification: Notification) {
        service.sendNotification(notification)
    }
}
