/*
 * Sets up the application at startup. It creates notification channels and the Box runtime in
 * every process. Only in the process whose name equals the package name does it go further: it
 * builds the VPN and lifecycle managers, seeds connection and ad settings from the bundled config
 * on the first run, sets ad-cache colours and registers a remote-config realtime listener outside
 * test states. It then configures Crisp and copies a value from KeyValueStore into Prefs. onCreate
 * must call initNotificationChannels first, because that method is where super.onCreate runs.
 */
package com.norvitix.vpn.free.proxy.app

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Base64

import androidx.core.content.ContextCompat

import app.dispatch.NotificationHelper
import app.remoteconfig.RemoteConfigListener

import com.bumptech.glide.c
import com.mirarex.vpn.allconnect.R as AllConnectR
import com.mirarex.vpn.allconnect.bean.InitResponse

import device.ContextUtils

import config.AppConfig

import im.crisp.client.external.Crisp

import io.nekohasekai.sfa.BoxInit
import io.nekohasekai.sfa.R

import prefs.Prefs

import eventbus.EventBus

import util.AppContext

import listeners.AppEventListener

import com.norvitix.vpn.free.proxy.lifecycle.AppLifecycleManager

import vpn.connection.ConnectManager
import vpn.connect.NotificationChannels
import vpn.connect.VpnConnectManager

import app.ads.cache.AdCacheManager
import app.ads.cache.SessionConfig
import app.vpn.AppStartObserver

import storage.KeyValueStore

import appupdate.AppUpdateManagerHolder

import java.util.ArrayList
import java.util.LinkedHashSet

open class App : AppConfig() {
    init {
        Handler(Looper.getMainLooper())
    }

    final override fun onCreate() {
        initNotificationChannels()

        val eventListener = AppEventListener()
        (EventBus.instance.listeners as ArrayList<Any>).add(eventListener)

        val appId = AppContext.get().packageName
        val am =
            AppContext.get()
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        // 只在主进程中执行以下初始化
        val runningAppProcesses = am?.runningAppProcesses
        // Stays null when the activity manager or its process list is unavailable, and becomes
        // empty when no entry matches our pid; neither equals the package name, so the setup below
        // is skipped in both cases.
        var processAppId: String? = null
        if (am == null || runningAppProcesses == null || runningAppProcesses.isEmpty()) {
            processAppId = null
        } else {
            val myPid = Process.myPid()
            for (rb in runningAppProcesses) if (rb.pid == myPid && rb.processName != null) {
                processAppId = rb.processName
                break
            }
            if (processAppId == null) processAppId = ""
        }

        if (appId == processAppId) {
            // Created only once per process; a later onCreate keeps the existing instance.
            if (VpnConnectManager.instance == null) {
                VpnConnectManager.instance = VpnConnectManager(this)
            }

            AppLifecycleManager(this)

            val instance = ConnectManager.getInstance()
            // The flag is cleared before the seed runs, so a seed that throws is not retried on
            // later launches.
            if (Prefs.getBoolean("pref_config_first_init_key_2460", true)) {
                Prefs.putBoolean("pref_config_first_init_key_2460", false)

                // Without the bundled config (the hidden `sss` resource) ConnectManager.loadSecret()
                // throws; the seed is then skipped and the rest of onCreate still runs.
                try {
                    val response: InitResponse = instance.optimizedInitConfig
                    instance.initResponse = response
                    val baseInfo: SessionConfig =
                        SessionConfig(ConnectManager.loadSecret(), true)
                    AdCacheManager.getInstance().tryInit(baseInfo)

                    ConnectManager.getInstance().setProtocols(response.getProtocols())

                    Prefs.putInt(
                        "key_min_version_2460",
                        response.getMinVersion(),
                    )
                    Prefs.putInt(
                        "key_suggest_version_2460",
                        response.getSuggestVersion(),
                    )
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }
            }
            val cacheManager = AdCacheManager.getInstance()
            val startBgColor = ContextCompat.getColor(this, R.color.main_color_block_bg)
            // These ad-cache settings are written on every main-process start, not only on the
            // first run.
            cacheManager.startAdIntervalCount = 1
            cacheManager.blockBgColor = startBgColor

            if (Prefs.getBoolean("key_first_init_2460", true)) {
                Prefs.putBoolean("key_first_init_2460", false)
            }

            AdCacheManager.getInstance()
            val isDebug = false
            // Both debug flags are overwritten with false on every start, so a stored true does
            // not survive a relaunch.
            Prefs.putBoolean("key_show_debug_log_2460", isDebug)
            Prefs.putBoolean("key_load_test_ads", isDebug)
            // Remote config is set up only when neither test-state check returns 1; any failure
            // while registering is printed and the rest of onCreate still runs.
            if (ContextUtils.mainPackageTestState() != 1 && ContextUtils.otherPackageTestState(
                    AppContext.get()
                ) != 1
            ) {
                try {
                    val config = c.s()
                    config.setDefaults(R.xml.remote_config_defaults)

                    val realtimeListener = RemoteConfigListener(config, 1)
                    val registry = config.realtimeHandler
                    // Adding the listener and the registry's follow-up call both happen while
                    // holding the registry's lock, so other code synchronizing on it sees them as
                    // one step.
                    synchronized(registry) {
                        (registry.c as LinkedHashSet<Any>).add(realtimeListener)
                        registry.f()
                    }
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }
            }

            Crisp.configure(applicationContext, App.CRISP_WEBSITE_ID)

            syncStoredValue()
        }
    }

    /**
     * 调用父类 onCreate，创建通知渠道并初始化 Box
     */
    fun initNotificationChannels() {
        super.onCreate()
        // Channels exist only from Android O; older versions skip this block but still start Box.
        // Re-creating a channel with an existing ID keeps settings the user changed, so repeating
        // this on each start keeps their choices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // 后台通知
            var backgroundChannel = NotificationChannels.createBackgroundChannel(
                getString(AllConnectR.string.channel_name_background)
            )
            backgroundChannel.description = getString(AllConnectR.string.channel_description_background)
            NotificationChannels.applyBackgroundStyle(backgroundChannel)
            NotificationChannels.applyBackgroundSound(backgroundChannel)
            NotificationHelper.hideBadge(backgroundChannel)
            NotificationChannels.applyBackgroundVisibility(backgroundChannel)
            nm.createNotificationChannel(backgroundChannel)

            // 状态通知
            var statusChannel = NotificationChannels.createStatusChannel(
                getString(AllConnectR.string.channel_name_status)
            )
            statusChannel.description = getString(AllConnectR.string.channel_description_status)
            NotificationChannels.applyStatusStyle(statusChannel)
            NotificationChannels.applyStatusVisibility(statusChannel)
            nm.createNotificationChannel(statusChannel)

            // 用户动作通知
            var userreqChannel = NotificationChannels.createUserRequestChannel(
                getString(AllConnectR.string.channel_name_userreq)
            )
            userreqChannel.description = getString(AllConnectR.string.channel_description_userreq)
            NotificationChannels.applyUserRequestStyle(userreqChannel)
            NotificationChannels.applyUserRequestVisibility(userreqChannel)
            nm.createNotificationChannel(userreqChannel)
        }
        AppStartObserver()
        BoxInit.initBox(this)
    }

    /*
     * 旧存储中有值而 Prefs 中没有时，把该值写入 Prefs
     */
    private fun syncStoredValue() {
        // The key is Base64-decoded as UTF-8 at runtime and the same key is used for both stores.
        val prefKey = Base64.decode(
            "bG9naW5fdG9rZW4=",
            Base64.NO_WRAP
        ).toString(Charsets.UTF_8)
        val storedValue = KeyValueStore.getInstance().prefs.getString(prefKey, "")!!
        val currentValue = Prefs.getString(prefKey, "")
        // Example: stored "abc" and current "" writes "abc" and sets
        // AppUpdateManagerHolder.update; if Prefs already holds any value, it is left as is even
        // when it differs.
        if (storedValue.length > 0 && currentValue.length == 0) {
            AppUpdateManagerHolder.update = true
            Prefs.putString(prefKey, storedValue)
        }
    }

    companion object {
        const val defaultState = 0

        private const val CRISP_WEBSITE_ID = "YOUR_CRISP_WEBSITE_ID"
    }
}
