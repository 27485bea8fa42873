/*
 * Follows the device's default network while the box service runs. start() registers one
 * default-network callback and seeds defaultNetwork from the active network; the callback keeps
 * that value current; stop() unregisters the callback and clears the value.
 */
package io.nekohasekai.sfa.bg

import android.net.ConnectivityManager
import android.net.Network
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.logger.BoxLogger

/**
 * Follows the device's default (underlying) network while the box service runs.
 */
object DefaultNetworkMonitor {

    @Volatile
    var defaultNetwork: Network? = null
        private set

    private var callback: ConnectivityManager.NetworkCallback? = null

    @Synchronized
    fun start() {
        // A repeated start() returns here while a callback is registered, so only one callback is
        // ever registered.
        if (callback != null) return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                defaultNetwork = network
                BoxLogger.d("default network available = $network")
            }

            override fun onLost(network: Network) {
                // Only the network being tracked is cleared, so losing an older network after a
                // switch keeps the newer one.
                if (defaultNetwork == network) defaultNetwork = null
                BoxLogger.d("default network lost = $network")
            }
        }
        Application.connectivity.registerDefaultNetworkCallback(networkCallback)
        callback = networkCallback
        // Seeded after registering; this may be null when no network is active.
        defaultNetwork = Application.connectivity.activeNetwork
    }

    @Synchronized
    fun stop() {
        val networkCallback = callback ?: return
        callback = null
        try {
            Application.connectivity.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        defaultNetwork = null
    }
}
