/*
 * Hosts the main screen. initViews builds the connect fragment, gives each button a
 * MainMenuClickListener or LongClickListener with its own index, and may open one login or
 * discount dialog. onCreate starts a remote-config fetch and an optional auto-connect. onResume
 * redraws the screen from the account, trial and subscription state and decides on the
 * forced-update dialog, and onStart asks the Play update service for update info at most once per
 * alert interval. The dialog fields are shared across these callbacks so onDestroy can dismiss
 * whatever is still showing, after stopping the VPN service if the connection is paused.
 */
package com.norvitix.vpn.free.proxy.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import account.AccountViewModel2
import navigation.BackPressCallback
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.mirarex.vpn.ads.nativeads.small.NativeAdView
import com.mirarex.vpn.ads.self.SelfNativeAdView
import com.mirarex.vpn.allconnect.base.BaseStateActivity
import com.mirarex.vpn.allconnect.bean.update.UpdateBean
import com.mirarex.vpn.allconnect.event.AppEvent
import com.mirarex.vpn.tls.TlsPlusManager
import com.norvitix.vpn.free.proxy.app.App
import com.norvitix.vpn.free.proxy.main.servers.CurrentServerView
import com.tencent.mmkv.MMKV
import device.ContextUtils
import region.RegionUtils
import rating.CustomDialog
import io.nekohasekai.sfa.R
import io.nekohasekai.sfa.bg.BoxService
import util.AppContext
import util.ToastUtils
import app.dispatch2.GlobalActionRunnable
import listeners.ConfigCompleteListener
import org.greenrobot.eventbus.ThreadMode
import app.dialog.CloseClickListener
import app.dialog.MaskDialog
import results.ActivityResultHandler
import app.main2.ConnectFragment
import home.ConnectFragmentListener
import app.main2.LongClickListener
import app.main2.MainLoginAction
import app.main2.MainMenuClickListener
import app.main2.MainStateObserver
import appupdate.AppUpdateManagerHolder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import prefs.Prefs
import app.config.RemoteConfig
import app.billing.BillingManager
import vpn.connection.ConnectManager
import vpn.connect.ConnectState
import vpn.connect.VpnConnectManager
import app.report.ReportAction
import app.report.ReportUtils
import app.callback2.Dispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.task.DelayedTask
import callbacks.AdCallback
import app.push.IpInfoListener
import json.JsonParser
import config.ConfigSettings
import remoteconfig.FetchTask
import forceupdate.ForceUpdateDialog
import app.dialog2.CardDialogFragment
import app.dialog2.CountdownDialogFragment
import app.dialog2.TitledDialogFragment

/**
 * The layout id goes to the base class. The lateinit views below are assigned in initViews, so
 * reading one before that runs throws UninitializedPropertyAccessException.
 */
class MainActivity : BaseStateActivity(R.layout.activity_main), ConnectFragmentListener {

    /**
     * Obtained in initViews. Its busyStateLiveData drives MainStateObserver, and onResume calls
     * refreshPremium(false) on it.
     */
    lateinit var mainViewModel: AccountViewModel2

    // ==================== UI ====================
    lateinit var mainFragment: ConnectFragment
    /**
     * Refreshed on every resume, on ping events and in updateLocationIcon.
     */
    lateinit var currentServerView: CurrentServerView
    /**
     * Hidden when the account feature is on. Its icon follows whether ConnectManager reports
     * CONNECTED.
     */
    lateinit var locationButton: ImageButton
    /**
     * Visible only when the account feature is off. onResume picks the pro or regular icon from
     * the subscription state.
     */
    lateinit var vpnButton: ImageButton

    /**
     * Shown instead of the VPN and location buttons when accounts are enabled, and styled by days
     * left in onResume.
     */
    lateinit var trialCountdownView: View

    lateinit var trialIconView: AppCompatImageView
    lateinit var trialDaysText: AppCompatTextView

    /**
     * loadAd is called on every resume, and its ad callbacks go to an IpInfoListener.
     */
    lateinit var nativeAdView: NativeAdView
    lateinit var selfAdView: SelfNativeAdView

    // Account panels
    lateinit var loginPanel: View
    /**
     * onResume shows accountPanel and upgradePanel together, or loginPanel alone, depending on
     * RegionUtils.isAccountEnabled.
     */
    lateinit var accountPanel: View
    lateinit var upgradePanel: View

    // Promos
    lateinit var trialBanner: View
    /**
     * The visibility of the three promo views is recomputed by updateTrialViews.
     */
    lateinit var promoBanner: View
    lateinit var trialPriceBanner: View
    lateinit var trialPriceText: AppCompatTextView

    /**
     * Assigned in onCreate and again in initViews. onStart passes it to ReportAction.
     */
    lateinit var rootView: View

    // ==================== DIALOGS ====================
    var pendingDialog: MaskDialog? = null
    /**
     * Kept so onResume can replace or close it and onDestroy can dismiss it.
     */
    var forceUpdateDialog: ForceUpdateDialog? = null
    /**
     * Tracks the suggested-version prompt so checkSuggestedVersion does not stack a second one.
     */
    var suggestVersionDialog: CustomDialog? = null
    var alertDialog: CustomDialog? = null

    /**
     * Main-looper handler. onDestroy drops all of its pending callbacks by passing a null token.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Registered while the activity is being constructed, since AndroidX requires registration
     * before the activity is started. Results go to ActivityResultHandler with index 3.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 3)
    )

    /** The launcher under the name the app's shared runnables use. */
    @JvmField
    val activityLauncher: ActivityResultLauncher<Intent> = activityResultLauncher

    /** The connect fragment once initViews has attached it, else null. */
    val currentFragment: ConnectFragment?
        get() = if (::mainFragment.isInitialized) mainFragment else null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base activity sees it. The root view then gets top
        // padding equal to the status bar height.
        translucentStatusBar = true
        super.onCreate(savedInstanceState)

        rootView = findViewById(R.id.rootView)
        rootView.setPadding(0, ToastUtils.getStatusBarHeight(), 0, 0)

        BillingManager.getInstance().initialize()
        // Paired with unregister in onDestroy. Without this call onEvent never receives AppEvent.
        EventBus.getDefault().register(this)
        checkSuggestedVersion()

        // The remote-config fetch runs only when neither ContextUtils mode equals 1. Any exception
        // during setup is logged and the activity carries on.
        if (ContextUtils.getMode() != 1 && ContextUtils.getContextMode(AppContext.get()) != 1) {
            try {
                val remoteConfig = com.bumptech.glide.c.s()
                // The interval 3600 is copied into a second ConfigSettings that FetchTask applies
                // on the remote-config executor. Defaults come from remote_config_defaults before
                // fetch, and completion goes to ConfigCompleteListener.
                val fetchInterval = 3600L
                val settingsBuilder = ConfigSettings()
                settingsBuilder.minimumFetchInterval = fetchInterval
                val settings = ConfigSettings()
                settings.minimumFetchInterval = settingsBuilder.minimumFetchInterval
                val fetchTask = FetchTask(6, remoteConfig, settings)
                Tasks.call(remoteConfig.executor, fetchTask)
                remoteConfig.setDefaults(R.xml.remote_config_defaults)
                val task = remoteConfig.fetch()
                task.addOnCompleteListener(ConfigCompleteListener(26))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Settings' "Connect VPN when the app starts": the first start connects as the button does.
        if (savedInstanceState == null && Prefs.getBoolean("key_connect_when_start", false)
            && VpnConnectManager.getConnectionStatus() == ConnectState.DISABLED) {
            // Runs only on a fresh start (not a restore), with the preference on and the VPN
            // DISABLED. mainFragment must already be assigned by initViews, or the lateinit access
            // throws.
            mainFragment.requestVpnPermission()
        }
    }

    override fun initViews() {
        mainFragment = ConnectFragment()
        // commitNow attaches the fragment synchronously, so currentFragment and calls on
        // mainFragment see it as soon as this returns.
        supportFragmentManager.beginTransaction().replace(R.id.fl_connect, mainFragment)
            .commitNow()

        // Across initViews and onResume, the MainMenuClickListener indexes 0 to 11 are each used
        // exactly once, one per view.
        findViewById<View>(R.id.iv_menu).setOnClickListener(MainMenuClickListener(this, 0))

        locationButton = findViewById(R.id.location_button)
        locationButton.setOnClickListener(MainMenuClickListener(this, 5))

        findViewById<View>(R.id.iv_reporting_btn)
            .setOnClickListener(MainMenuClickListener(this, 6))

        currentServerView = findViewById(R.id.view_current_server)
        currentServerView.setOnClickListener(MainMenuClickListener(this, 7))

        vpnButton = findViewById(R.id.vpn_button)
        vpnButton.setOnClickListener(MainMenuClickListener(this, 8))
        // The VPN button also takes a long press through LongClickListener with index 0.
        vpnButton.setOnLongClickListener(LongClickListener(this, 0))

        trialCountdownView = findViewById(R.id.layout_trial_countdown)
        trialCountdownView.setOnClickListener(MainMenuClickListener(this, 9))

        trialIconView = findViewById(R.id.iv_trial_icon)
        trialDaysText = findViewById(R.id.tv_trial_days)

        rootView = findViewById(R.id.rootView)

        nativeAdView = findViewById(R.id.native_ad_view)
        nativeAdView.setOnAdsCallback(IpInfoListener())

        selfAdView = findViewById(R.id.self_ad_view)

        // Back presses go to BackPressCallback, which is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 2))

        upgradePanel = findViewById(R.id.upgrade_panel)
        accountPanel = findViewById(R.id.account_panel)
        loginPanel = findViewById(R.id.login_panel)

        // At most one dialog opens, always under the tag dc_dlg. When e.y() is true, a
        // CountdownDialogFragment opens if e.v() is true and e.u() is 7 or less, and a
        // TitledDialogFragment opens if e.v() is false. When e.y() is false, a CardDialogFragment
        // opens. With e.v() true and e.u() equal to 8, no dialog opens.
        if (RegionUtils.isAccountEnabled()) {
            if (e.y()) {
                if (e.v()) {
                    if (e.u() <= 7L) {
                        val dialogFragment = CountdownDialogFragment()
                        if (!dialogFragment.isAdded) {
                            dialogFragment.show(supportFragmentManager, "dc_dlg")
                        }
                        // The holder is assigned after show(). MainLoginAction index 1 is used
                        // here, 2 for the titled dialog and 0 as the card dialog's callback.
                        dialogFragment.holder = MainLoginAction(this, 1)
                    }
                } else {
                    d_2.v("show_dialog_discount_promo")
                    val dialogFragment = TitledDialogFragment()
                    if (!dialogFragment.isAdded) {
                        dialogFragment.show(supportFragmentManager, "dc_dlg")
                    }
                    dialogFragment.holder = MainLoginAction(this, 2)
                }
            } else {
                d_2.v("show_dialog_login_promo")
                val context = AppContext.get()
                val configKey = TlsPlusManager.getDataKey(context)
                val mmkv = MMKV.j(configKey)
                // The result of mmkv.b for key_alert_login_times, plus one, is passed to mmkv2.e
                // under the same key. Both handles use the name from TlsPlusManager.getDataKey, so
                // a result of 2 goes back as 3.
                val loginAlertTimes = mmkv.b("key_alert_login_times") + 1

                val context2 = AppContext.get()
                val configKey2 = TlsPlusManager.getDataKey(context2)
                val mmkv2 = MMKV.j(configKey2)
                mmkv2.e(loginAlertTimes, "key_alert_login_times")

                val dialogFragment = CardDialogFragment()
                if (!dialogFragment.isAdded) {
                    dialogFragment.show(supportFragmentManager, "dc_dlg")
                }
                dialogFragment.callback = MainLoginAction(this, 0)
            }
        }

        trialBanner = findViewById(R.id.layout_trial_banner)
        // Sets only the initial visibility. updateTrialViews can override it on resume.
        trialBanner.setVisibility(if (BillingManager.getInstance().hasValidSubscription()) View.GONE else View.VISIBLE)
        trialBanner.setOnClickListener(MainMenuClickListener(this, 10))

        promoBanner = findViewById(R.id.layout_discount_promo_banner)
        promoBanner.setOnClickListener(MainMenuClickListener(this, 11))

        trialPriceBanner = findViewById(R.id.btn_trial)
        trialPriceBanner.setOnClickListener(MainMenuClickListener(this, 1))

        trialPriceText = findViewById(R.id.tv_trial_price)

        d_2.v("enter_main_page")

        // ViewModelProvider scopes the model to this activity, so it outlives configuration
        // changes. Busy-state changes reach MainStateObserver only while the lifecycle is active.
        mainViewModel = ViewModelProvider(this)[AccountViewModel2::class.java]
        mainViewModel.busyStateLiveData.observe(this, MainStateObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued handler tasks, including the DelayedTask posted in onResume, so none run
        // after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)

        // Only a paused connection is torn down. The paused and pending flags are cleared, then
        // the box service is stopped and VpnConnectManager sends its stop broadcast.
        if (ConnectManager.getInstance().paused) {
            ConnectManager.getInstance().setPaused(false)
            ConnectManager.getInstance().pending = false

            val connectManager = VpnConnectManager.getInstance()

            ConnectManager.getInstance().setPaused(false)
            ReportUtils.writeLog("cam-stop box")
            BoxService.stop()
            connectManager.sendStopBroadcast()
        }

        // Each showing dialog is dismissed so its window is not leaked. pendingDialog and
        // suggestVersionDialog are also set to null, while the other two fields keep their
        // reference.
        forceUpdateDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        pendingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                pendingDialog = null
            }
        }
        suggestVersionDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                suggestVersionDialog = null
            }
        }
        alertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Delivered on the main thread, so the view updates below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEvent) {
        if (event.isPingEvent()) {
            invalidateOptionsMenu()
            currentServerView?.refreshDisplay()
        }

        // While the state is TESTING, GlobalActionRunnable with index 11 runs on a new thread.
        // When RegionUtils reports country code IR, it runs only if the VPN is already connected.
        // Each event received in that state starts another thread.
        if (VpnConnectManager.getConnectionStatus() == ConnectState.TESTING) {
            val app = application as App
            if (TextUtils.equals("IR", RegionUtils.getCountryCode())) {
                if (VpnConnectManager.isConnected()) {
                    Thread(GlobalActionRunnable(this, 11)).start()
                }
                return
            }
            Thread(GlobalActionRunnable(this, 11)).start()
        }
    }

    /**
     * Re-checks the version prompt when the activity is reused with a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkSuggestedVersion()
    }

    override fun onResume() {
        super.onResume()

        var showForcedUpdateDialog = false

        try {
            // d_2.b_4 serves as a cache. When it is null it is filled from the JSON stored under
            // key_app_update_config, and a null or empty string leaves it null.
            if (d_2.b_4 == null) {
                val context = AppContext.get()
                val configKey = TlsPlusManager.getDataKey(context)
                val mmkv = MMKV.j(configKey)
                val updateConfig = mmkv.d("key_app_update_config", null)
                if (updateConfig != null && updateConfig.isNotEmpty()) {
                    d_2.b_4 = JsonParser.fromJson(UpdateBean::class.java, updateConfig) as UpdateBean
                }
            }

            val updateBean = d_2.b_4
            // No bean, or no appConfig, keeps the flag false, and appStatus 0 also gives false.
            // Any other status sets it true when the package in appConfig.packageName is not
            // installed or the status is 2. For example, status 1 with the package installed stays
            // false, while status 2 is true either way. An exception also leaves it false.
            if (updateBean != null && updateBean.appConfig != null) {
                val updateBean2 = d_2.b_4
                if (updateBean2 == null || updateBean2.appStatus != 0) {
                    val updateBean3 = d_2.b_4!!
                    if (!ToastUtils.isAppInstalled(updateBean3.appConfig.packageName) || updateBean3.appStatus == 2) {
                        showForcedUpdateDialog = true
                    }
                } else {
                    showForcedUpdateDialog = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showForcedUpdateDialog = false
        }

        if (showForcedUpdateDialog) {
            // A still-showing old dialog is closed before the new one replaces it, so only one is
            // tracked. The new one can be cancelled with back but not by touching outside it.
            forceUpdateDialog?.takeIf { it.isShowing }?.dismiss()
            val dialog = ForceUpdateDialog(this, R.style.Theme_App_Dialog)
            dialog.autoDismiss = false
            dialog.setCancelable(true)
            dialog.canceledOnTouchOutside = false
            dialog.show()
            forceUpdateDialog = dialog
        } else if (forceUpdateDialog != null && forceUpdateDialog?.isShowing == true) {
            forceUpdateDialog?.dismiss()
        }

        // invalidateOptionsMenu is called both before and after the server view refresh.
        invalidateOptionsMenu()
        currentServerView?.refreshDisplay()
        invalidateOptionsMenu()

        try {
            if (RegionUtils.isAccountEnabled()) {
                vpnButton.setVisibility(View.GONE)
                locationButton.setVisibility(View.GONE)
                trialCountdownView.setVisibility(View.VISIBLE)

                if (e.v()) {
                    // With 5 days left, the text uses xx_days_left with the available pill and the
                    // free colour. With 3 days, it uses xx_days_left with the expired pill. With 1
                    // day or fewer, it uses x_day_left and the expired pill.
                    val daysLeft = e.u()
                    if (daysLeft > 1L) {
                        trialDaysText.text = getString(R.string.xx_days_left, daysLeft)
                    } else {
                        trialDaysText.text = getString(R.string.x_day_left, daysLeft)
                    }

                    if (daysLeft > 3L) {
                        trialCountdownView.setBackgroundResource(R.drawable.bg_trial_available_pill)
                        trialIconView.setImageResource(R.drawable.icon_trial_available)
                        trialDaysText.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_status_free
                            )
                        )
                    } else {
                        trialCountdownView.setBackgroundResource(R.drawable.bg_trial_expired_pill)
                        trialIconView.setImageResource(R.drawable.icon_trial_expired)
                        trialDaysText.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_status_off
                            )
                        )
                    }
                } else {
                    // Used when e.v() is false: the no-trial pill and the no_trial text.
                    trialCountdownView.setBackgroundResource(R.drawable.bg_trial_no_trial_pill)
                    trialIconView.setImageResource(R.drawable.icon_trial_no_trial)
                    trialDaysText.setTextColor(ContextCompat.getColor(this, R.color.color_advanced))
                    trialDaysText.setText(R.string.no_trial)
                }
            } else {
                vpnButton.setVisibility(View.VISIBLE)
                locationButton.setVisibility(View.VISIBLE)
                trialCountdownView.setVisibility(View.GONE)

                // Accounts off: the connect icon follows whether BillingManager reports a valid
                // subscription.
                if (BillingManager.getInstance().hasValidSubscription()) {
                    vpnButton.setImageResource(R.drawable.ic_connect_pro)
                } else {
                    vpnButton.setImageResource(R.drawable.ic_connect)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // DelayedTask(25) runs on the main thread after this method returns, unless onDestroy
        // removes it first.
        mainHandler.post(DelayedTask(25))

        nativeAdView.loadAd()
        selfAdView.refreshAd()

        updateTrialViews()

        if (RegionUtils.isAccountEnabled()) {
            loginPanel.setVisibility(View.GONE)
            accountPanel.setVisibility(View.VISIBLE)
            upgradePanel.setVisibility(View.VISIBLE)
            // Click listeners are set again on every resume, only on the panels made visible.
            accountPanel.setOnClickListener(MainMenuClickListener(this, 2))
            upgradePanel.setOnClickListener(MainMenuClickListener(this, 3))
        } else {
            loginPanel.setVisibility(View.VISIBLE)
            accountPanel.setVisibility(View.GONE)
            upgradePanel.setVisibility(View.GONE)
            loginPanel.setOnClickListener(MainMenuClickListener(this, 4))
        }

        mainViewModel.refreshPremium(false)
    }

    override fun onStart() {
        super.onStart()

        val activity = this
        val context = rootView

        // Devices whose ToastUtils.getDeviceType contains "tablet" skip the update check entirely.
        if (ToastUtils.getDeviceType().contains("tablet")) {
            return
        }

        // The hours come from the remote key inner_app_alert_hours, with 12 used only when reading
        // it throws.
        val alertIntervalHours = try {
            RemoteConfig.getInstance().getLong("inner_app_alert_hours")
        } catch (e: Exception) {
            e.printStackTrace()
            12L
        }
        // With 12 hours the window is 3,600,000 × 12 = 43,200,000 ms. A stored 0 means no earlier
        // request, so the check always proceeds.
        val lastShow = Prefs.getLong("key_last_show_force_update", 0L)

        // Request update info at most once per alert interval
        if (lastShow > 0 && System.currentTimeMillis() - lastShow < 3_600_000L * alertIntervalHours) {
            return
        }

        // Created once under a lock on the holder class. The application context is used when
        // present, so the singleton does not hold this activity.
        val appUpdateManager = synchronized(AppUpdateManagerHolder::class.java) {
            if (AppUpdateManagerHolder.instance == null) {
                var appActivity: Context? = activity.applicationContext
                if (appActivity == null) {
                    appActivity = activity
                }
                AppUpdateManagerHolder.instance = AppUpdateManagerFactory.create(appActivity)
            }
            AppUpdateManagerHolder.instance!!
        }

        // The library asks the Play Store's update service. Without that service the task fails
        // with code -9, and the success listener below then never fires.
        val tasks: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        // On success, AdCallback with index 27 wraps a ReportAction built from the manager, this
        // activity and the root view.
        tasks.addOnSuccessListener(
            AdCallback(
                ReportAction(appUpdateManager, activity, context, 2),
                27
            )
        )

        // Written as soon as the request is issued, before the task completes, so a failed request
        // still starts a new interval.
        Prefs.putLong("key_last_show_force_update", System.currentTimeMillis())
    }

    /**
     * Any state other than CONNECTED, including connecting or testing, gets the plain location
     * icon.
     */
    override fun updateLocationIcon() {
        invalidateOptionsMenu()
        currentServerView?.refreshDisplay()

        val state = ConnectManager.getInstance().state
        if (state == ConnectState.CONNECTED) {
            locationButton.setImageResource(R.drawable.ic_ip_location_active)
        } else {
            locationButton.setImageResource(R.drawable.ic_ip_location)
        }
    }

    fun checkSuggestedVersion() {
        // -1 means no suggested version is stored. For example, a stored 120 with 110 installed
        // suggests an update, while a stored 110 or -1 does not.
        val versionCode = Prefs.getInt("key_suggest_version_2460", -1)
        val shouldSuggest = versionCode != -1 && ToastUtils.getVersionCode() < versionCode

        // If a prompt is already up, it stays while still needed and is dismissed when not; either
        // way no second one is created.
        if (suggestVersionDialog != null && suggestVersionDialog?.isShowing == true) {
            if (!shouldSuggest) {
                suggestVersionDialog?.dismiss()
            }
            return
        }

        if (shouldSuggest) {
            // Cancel and OK both use CloseClickListener on this dialog, with indexes 0 and 1. The
            // ?. calls skip a button the layout does not contain.
            val versionDialog = CustomDialog(this, R.style.Theme_App_Dialog, 3)
            versionDialog.setCancelable(true)
            versionDialog.canceledOnTouchOutside = false
            versionDialog.setContentView(R.layout.dialog_update_version)

            val cancelButton = versionDialog.findViewById<View>(R.id.action_cancel_btn)
            val okButton = versionDialog.findViewById<View>(R.id.action_ok_btn)

            cancelButton?.setOnClickListener(CloseClickListener(versionDialog, 0))
            okButton?.setOnClickListener(CloseClickListener(versionDialog, 1))

            versionDialog.show()
            suggestVersionDialog = versionDialog
        }
    }

    fun updateTrialViews() {
        try {
            // Does nothing unless resumed is true. Exceptions are logged and leave the banners as
            // they were.
            if (resumed) {
                val hasSubscription = BillingManager.getInstance().hasValidSubscription()
                if (RegionUtils.isAccountEnabled()) {
                    val isTrialActive = e.B()
                    val trial = e.x()
                    val isLoggedIn = e.y()

                    // When trial is non-null and both e.B() and e.y() are true, only the price
                    // banner shows, with trial.priceRubAnd followed by the ruble sign, and the
                    // method returns.
                    if (trial != null && isTrialActive && isLoggedIn) {
                        trialPriceBanner.setVisibility(View.VISIBLE)
                        promoBanner.setVisibility(View.GONE)
                        trialBanner.setVisibility(View.GONE)
                        trialPriceText.setText(trial.priceRubAnd + " ₽")
                        return
                    }

                    trialPriceBanner.setVisibility(View.GONE)

                    // When e.v() is true, the trial banner shows only for an e.w() subscription
                    // whose isTrial equals 1. When e.v() is false, it always shows.
                    if (e.v()) {
                        val subscription = e.w()
                        if (subscription != null && subscription.isTrial == 1) {
                            trialBanner.setVisibility(View.VISIBLE)
                        } else {
                            trialBanner.setVisibility(View.GONE)
                        }
                    } else {
                        trialBanner.setVisibility(View.VISIBLE)
                    }

                    // The promo banner needs e.y() true and e.u() below 14. For example, 13 shows
                    // it and 14 hides it.
                    if (e.y() && e.u() < 14L) {
                        promoBanner.setVisibility(View.VISIBLE)
                        return
                    }

                    promoBanner.setVisibility(View.GONE)
                    return
                }

                // Accounts off: the trial banner follows the subscription state and the promo
                // banner stays hidden. This branch leaves the price banner untouched.
                trialBanner.setVisibility(if (hasSubscription) View.GONE else View.VISIBLE)
                promoBanner.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // NO_FLAGS is 0, so OR-ing it leaves the fixed flag value unchanged.
            intent.addFlags(NO_FLAGS or 4_194_304)
            context.startActivity(intent)
        }
    }
}
