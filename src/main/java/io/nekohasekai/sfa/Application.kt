/*
 * Holds app-wide Android system services and the package manager, each fetched lazily on first
 * access from the context returned by AppContext.getApp(). Later reads reuse the cached instance.
 */
package io.nekohasekai.sfa

import android.app.NotificationManager
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import androidx.core.content.ContextCompat
import util.AppContext

class Application : android.app.Application() {

    companion object {

        /**
         * The first read must happen after AppContext.getApp() can supply a context; !! throws if
         * the service lookup returns null.
         */
        val notification by lazy {
            ContextCompat.getSystemService(AppContext.getApp(), NotificationManager::class.java)!!
        }

        val connectivity by lazy {
            ContextCompat.getSystemService(AppContext.getApp(), ConnectivityManager::class.java)!!
        }

        /**
         * Read straight from the application context, so no null check is needed here.
         */
        val packageManager: PackageManager by lazy {
            AppContext.getApp().packageManager
        }

        val powerManager by lazy {
            ContextCompat.getSystemService(AppContext.getApp(), PowerManager::class.java)!!
        }

        val notificationManager by lazy {
            ContextCompat.getSystemService(AppContext.getApp(), NotificationManager::class.java)!!
        }

        val wifiManager by lazy {
            ContextCompat.getSystemService(AppContext.getApp(), WifiManager::class.java)!!
        }
    }
}
