/*
 * Runs the connect screen. It asks for VPN permission, fetches nodes for the current location,
 * starts a connection and keeps the mode selector, status, timer and button in step with
 * VpnConnectManager's status. Control runs from requestVpnPermission to onVpnPrepareResult, then
 * to requestNodes, whose coroutine results go to NodeListCallback. startConnection takes a chosen
 * node and either dials one mode or queues up to three nodes' protocols for automatic attempts.
 * State changes and failures arrive as AppEvent posts on the main thread, and the views are always
 * re-read from the manager's current status rather than from the event. After connecting or
 * disconnecting, it picks between a one-time rate prompt, a start ad, a countdown dialog and the
 * report screen.
 */
package app.main2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mirarex.vpn.allconnect.bean.NodeBean
import com.mirarex.vpn.allconnect.event.AppEvent
import com.mirarex.vpn.tls.TlsPlusManager
import com.norvitix.vpn.free.proxy.event.RcUpdate
import com.norvitix.vpn.free.proxy.main.ConnFailedActivity
import com.norvitix.vpn.free.proxy.main.ConnReportActivity
import com.norvitix.vpn.free.proxy.main.MainActivity
import com.norvitix.vpn.free.proxy.protocol.ConnectModeAutoView
import com.norvitix.vpn.free.proxy.view.ConnectButtonView
import com.norvitix.vpn.free.proxy.view.ConnectStatusView
import com.norvitix.vpn.free.proxy.view.ConnectTimeView
import io.nekohasekai.sfa.R
import com.mirarex.vpn.base.R as BaseR
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ads.cache.AdCacheManager
import app.billing.BillingManager
import lifecycle.AppConfig
import region.RegionUtils
import zc.ConnectionEventListener
import app.dialog.CountdownDialog
import app.dialog.MaskDialog
import app.dialog.RateDialogListener
import app.push.CallbackDispatcher
import app.event.EventAwareActivity
import home.ConnectFragmentListener
import app.hub.HubHandler
import logging.AdLogger
import app.report.ReportUtils
import prefs.AppPrefs
import prefs.Prefs
import app.config.RemoteConfig
import app.ui.ActivityConnector
import rating.CustomDialog
import app.account.NodeFetchLauncher
import app.vpn.NodeRequestLauncher
import vpn.connection.ConnectItem
import vpn.connect.ConnectState
import vpn.connect.VpnConnectManager
import vpn.connection.ConnectManager
import util.AppContext
import util.ToastUtils
import app.http.HttpClientProvider

/**
 * Implements ConnectionEventListener so connectModeView can call back into it (wired in
 * onCreateView). The lateinit views exist only between onCreateView and onDestroyView, and the
 * EventBus subscribers below touch them, which is why registration is bound to that same span.
 */
class ConnectFragment : EventAwareActivity(), ConnectionEventListener {
    lateinit var connectButton: ConnectButtonView
    lateinit var connectModeView: ConnectModeAutoView
    lateinit var statusView: ConnectStatusView
    lateinit var timeView: ConnectTimeView
    var disconnectDialog: ActivityConnector? = null
    var adDialog: CountdownDialog? = null
    var rateDialog: CustomDialog? = null
    var listener: ConnectFragmentListener? = null
    /**
     * When true, the next connection-state event that finds status DISABLED clears it and calls
     * requestVpnPermission, so a deferred connect starts exactly once.
     */
    var vpnPending = false
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whatever thread
     * posts it.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Launchers are created as property initialisers because the Activity Result API only accepts
     * registration before the component is started. The int tag tells ConnResultCallback which
     * callback to run.
     */
    val vpnPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ConnResultCallback(this, 0))
    val connFailedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ConnResultCallback(this, 1))

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ConnResultCallback(this, 2))
    }

    /**
     * Receives the outcome of the VPN consent step. A result of RESULT_OK also arrives directly
     * from requestVpnPermission when no consent screen was needed.
     */
    fun onVpnPrepareResult(result: Int) {
        ReportUtils.writeLog("on vpn prepare result = $result")
        if (result == Activity.RESULT_OK) {
            // A new attempt starts from an empty node list and a zero counter; requestNodes then
            // raises retryCount to 1.
            pendingNodes.clear()
            retryCount = 0
            requestNodes()
        } else {
            // On denial the UI is pushed back to DISABLED and the box is stopped, so no
            // half-started connection is left running.
            ReportUtils.writeLog("on vpn prepare denied")
            dispatchEvent(ConnectState.DISABLED)
            VpnConnectManager.stopBox()
            ToastUtils.showToast(context, R.string.proxy_permission_denied)
        }
    }

    /**
     * The mode selector is shown and refreshed only while status is DISABLED; in any other state
     * (loading, connecting, connected) it is hidden so the mode cannot change mid-connection.
     */
    fun updateConnectButtonVisibility() {
        val status = VpnConnectManager.getConnectionStatus()
        if (status == ConnectState.DISABLED) {
            connectModeView.setConnectStatus(VpnConnectManager.getConnectionStatus())
            connectModeView.visibility = View.VISIBLE
            connectModeView.refreshModes()
        } else {
            connectModeView.visibility = View.GONE
        }
    }

    /**
     * The host must implement ConnectFragmentListener. Any other host fails fast with a
     * RuntimeException here rather than later, when listener is used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ConnectFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement FragmentInteractionListener")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRcUpdate(@Suppress("UNUSED_PARAMETER") event: RcUpdate) {
        connectModeView.refreshModes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionError(event: AppEvent) {
        if (event.isConnFailed()) {
            // The failed screen opens only when ConnectManager's paused flag is false and the
            // fragment is resumed. A failure that arrives while paused or in the background opens
            // nothing.
            val isConnecting = ConnectManager.getInstance().paused
            ReportUtils.writeLog("conn frg on conn error connecting = $isConnecting resumed = $resumed")
            if (!isConnecting && resumed) {
                val activity = activity
                if (isAdded && activity != null) {
                    val intent = Intent(activity, ConnFailedActivity::class.java)
                    connFailedLauncher.launch(intent)
                }
            }
        }
    }


    /**
     * Attempt counter for node requests. It is reset in onVpnPrepareResult and incremented at the
     * start of each requestNodes call.
     */
    @JvmField var retryCount = 0
    /**
     * Cleared on each granted permission, so entries never carry over between connect attempts.
     */
    @JvmField val pendingNodes = ArrayList<String>()

    override fun onResume() {
        super.onResume()
        updateConnectButtonVisibility()
        // An unexpected missing connection state is reported to Crashlytics
        try {
            VpnConnectManager.getInstance().connectionStatus!!.ordinal
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // If reading or applying the status throws, the box is stopped and all three views fall
        // back to DISABLED, so the screen never shows a state that cannot be read.
        try {
            val status1 = VpnConnectManager.getConnectionStatus()
            statusView.setConnectStatus(status1)
            timeView.setConnectStatus(status1)
            connectButton.updateState(status1)
        } catch (e: Exception) {
            e.printStackTrace()
            VpnConnectManager.stopBox()
            statusView.setConnectStatus(ConnectState.DISABLED)
            timeView.setConnectStatus(ConnectState.DISABLED)
            connectButton.updateState(ConnectState.DISABLED)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_connect, container, false)
        connectModeView = view.findViewById(R.id.btn_connect_mode)
        connectModeView.setListener(this)
        statusView = view.findViewById(R.id.tv_connect_status)
        timeView = view.findViewById(R.id.tv_connect_time)
        connectButton = view.findViewById(R.id.view_connect_btn)
        // Tag 0 selects the connect-button behaviour inside ButtonClickListener.
        connectButton.setOnClickListener(ButtonClickListener(this, 0))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView; the subscribers update views that only
        // exist between these two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any dialog still showing is dismissed here so none outlives the fragment's view.
        val disconnectDia = disconnectDialog
        if (disconnectDia != null && disconnectDia.isShowing) {
            disconnectDia.dismiss()
        }
        val addialog = adDialog
        if (addialog != null && addialog.isShowing) {
            addialog.dismiss()
        }
        val rateDia = rateDialog
        if (rateDia != null && rateDia.isShowing) {
            rateDia.dismiss()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the host activity is not held after detach; showDisconnectReportOrRate skips
        // its dialog when this is null.
        listener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateChange(event: AppEvent) {
        if (event.isConnStateEvent()) {
            val state = VpnConnectManager.getConnectionStatus()
            updateConnectButtonVisibility()
            statusView.setConnectStatus(state)
            timeView.setConnectStatus(state)
            connectButton.updateState(state)
            try {
                // The rate or ad flow follows only a CONNECTED state with a positive
                // AppConfig.startedActivities, and only while resumed. Failures are swallowed so the view
                // refresh below still runs.
                if (state == ConnectState.CONNECTED && AppConfig.startedActivities > 0) {
                    if (context != null && this.resumed) {
                        showRatePromptIfNeeded()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateConnectButtonVisibility()
            // Status is read again here because the rate or ad flow above ran in between.
            if (vpnPending && VpnConnectManager.getConnectionStatus() == ConnectState.DISABLED) {
                vpnPending = false
                requestVpnPermission()
            }
        }
    }


    /**
     * The rate dialog is shown at most once: the "has_show_first_conn_rate" flag is written right
     * after show(). Once that flag, or "has_rate_good_key", is set, or rating is disabled for the
     * region, control falls through to showStartAdOrReport.
     */
    fun showRatePromptIfNeeded() {
        val hasRated = AppPrefs.getPrefs().getBoolean("has_rate_good_key", false)
        val hasShownFirstRate = AppPrefs.getPrefs().getBoolean("has_show_first_conn_rate", false)
        if (RegionUtils.isRateEnabled() && !hasRated && !hasShownFirstRate) {
            val alertDialog = CustomDialog(activity, R.style.Theme_App_Dialog, 1)
            alertDialog.setCancelable(true)
            alertDialog.canceledOnTouchOutside = false
            alertDialog.setContentView(R.layout.activity_main_rate_dialog)
            val cancelButton = alertDialog.findViewById<View>(R.id.action_cancel_btn)
            val okButton = alertDialog.findViewById<View>(R.id.action_ok_btn)
            if (cancelButton != null) {
                cancelButton.setOnClickListener(RateDialogListener(alertDialog, 0))
            }
            if (okButton != null) {
                okButton.setOnClickListener(RateDialogListener(alertDialog, 1))
            }
            // Kept in rateDialog so onDestroyView can dismiss it; callback tag 26 selects the
            // CallbackDispatcher branch run when the dialog reports back.
            rateDialog = alertDialog
            alertDialog.callback = CallbackDispatcher(this, 26)
            alertDialog.show()
            val editor = AppPrefs.getPrefs().edit()
            editor.putBoolean("has_show_first_conn_rate", true)
            editor.apply()
            return
        }
        showStartAdOrReport()
    }

    /**
     * Shows a cached start ad if one is ready; otherwise it shows a countdown dialog for listed
     * countries or opens the report screen for everyone else.
     */
    fun showStartAdOrReport() {
        var hasCachedAd = false
        try {
            if (AdCacheManager.isAdShowEnabled()) {
                val adPlaceConfig = AdCacheManager.getInstance().findPlaceConfig("start")
                // A cached ad counts only if ads are enabled, a "start" place config exists with
                // retryCount other than 0, and a start ad is already cached. Any exception on this
                // check leaves hasCachedAd false.
                if (adPlaceConfig != null && adPlaceConfig.retryCount != 0
                    && AdCacheManager.getInstance().getStartCachedAd() != null
                ) {
                    AdLogger.log("[AD_MGR]", "adPlaceId = start has valid cache ads.")
                    hasCachedAd = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (hasCachedAd) {
            AdCacheManager.getInstance().showStartAd(activity, ConnAdListener(this))
        } else {
            val country = RegionUtils.getCountryCode()
            // The remote value is split on commas with no trimming, so "US, DE" gives "US" and "
            // DE"; a country code of "DE" then matches no entry. If the lookup throws, the
            // built-in list is used.
            val countryList: List<String> = try {
                val countryValues =
                    RemoteConfig.getInstance().getString("ads_power_mode_country_list")
                countryValues.split(",")
            } catch (e: Exception) {
                e.printStackTrace()
                "RU,IR".split(",")
            }
            if (countryList.contains(country)) {
                adDialog = CountdownDialog(requireActivity())
                adDialog?.callback = OptimizeDialogAdListener(this@ConnectFragment)
                adDialog?.show()
            } else {
                showConnReport("action_start")
            }
        }
    }

    fun showConnReport(action: String) {
        // Returns early once detached; any failure while launching is only logged, so a missing
        // activity never crashes the caller.
        if (isDetached) {
            return
        }
        try {
            val activity = requireActivity()
            ConnReportActivity.launch(activity, action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * VpnService.prepare returns null when consent is already granted, and the flow then goes
     * straight to onVpnPrepareResult(RESULT_OK). A thrown exception is shown as the lockdown
     * message. A non-null intent opens the system consent screen through vpnPermissionLauncher
     * (tag 0).
     */
    fun requestVpnPermission() {
        val intent: Intent? = try {
             VpnService.prepare(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            dispatchEvent(ConnectState.DISABLED)
            VpnConnectManager.stopBox()
            showVpnErrorDialog(R.string.vpn_not_supported_during_lockdown)
            return
        }
        if (intent != null) {
            try {
                vpnPermissionLauncher.launch(intent)
                return
            } catch (e: Exception) {
                e.printStackTrace()
                dispatchEvent(ConnectState.DISABLED)
                VpnConnectManager.stopBox()
                showVpnErrorDialog(R.string.vpn_not_supported)
                return
            }
        }
        onVpnPrepareResult(Activity.RESULT_OK)
    }

    fun showVpnErrorDialog(msgRes: Int) {
        // Does nothing unless the fragment is added to an attached activity.
        if (!isAdded) {
            return
        }
        val activity = activity ?: return
        val title = activity.getString(R.string.vpn_not_supported_title)
        val message = activity.getString(msgRes)
        val dialog = ActivityConnector(activity, BaseR.style.Theme_App_Dialog, 1)
        dialog.setCancelable(true)
        dialog.setContentView(BaseR.layout.base_dialog_layout)
        val tvTitle = dialog.findViewById<TextView>(BaseR.id.tv_dialog_title)
        val tvTips = dialog.findViewById<TextView>(BaseR.id.tv_dialog_sub_title)
        try {
            tvTitle.text = title
            tvTips.text = message
            val cancelButton = dialog.findViewById<View>(BaseR.id.action_cancel_btn)
            cancelButton.setOnClickListener(dialog)
            // The cancel button is hidden, so OK and a tap on the root view are the only ways to
            // close the dialog. Both clicks go to the dialog itself.
            cancelButton.visibility = View.GONE
            val okButton = dialog.findViewById<View>(BaseR.id.action_ok_btn)
            okButton.setOnClickListener(dialog)
            val rootView = dialog.findViewById<View>(BaseR.id.dialog_root_view)
            rootView.setOnClickListener(dialog)
        } catch (e: Exception) {
            e.printStackTrace()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sets LOADING, then picks the node type and location name and starts one of two coroutines.
     * NodeListCallback tag 0 serves the type "1" fetch, and tag 1 serves the query-based request.
     */
    fun requestNodes() {
        retryCount++

        dispatchEvent(ConnectState.LOADING)
        // Throws if there is no current location; nothing here catches it.
        val currentLocation = ConnectManager.getInstance().getCurrentLocation()!!
        val hasValidSubscription = BillingManager.getInstance().hasValidSubscription()
        // A subscriber on an auto-select location always requests type "1"; otherwise the
        // location's own type is used.
        val nodeType = if (hasValidSubscription && currentLocation.isAutoSelect) {
            "1"
        } else {
            currentLocation.nodeType
        }
        // For a subscriber with auto-select enabled, the location name is sent empty, which asks
        // for no specific location.
        val locationName = if (hasValidSubscription && ConnectManager.getInstance().autoSelectEnabled) {
            ConnectManager.getInstance().autoSelectEnabled = true
            ""
        } else {
            currentLocation.getLocationName()
        }
        ReportUtils.writeLog("req nodes location name = $locationName, node type = $nodeType, active = $hasValidSubscription")
        if (TextUtils.equals(nodeType, "1")) {
            val callback = NodeListCallback(this, 0)
            try {
                // Launch failures are only logged; status then stays at LOADING set above.
                CoroutineScope(Dispatchers.Main).launch(block = NodeFetchLauncher(locationName, nodeType, callback))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val callback = NodeListCallback(this, 1)
            // The query is the base query with two parameters appended. For example, a base of
            // "a=1", a location of "X" and a type of "2" give "a=1&location_name=X&node_type=2".
            // This string is passed through TlsPlusManager.d1 and the result is URL-encoded as
            // UTF-8.
            val url = HttpClientProvider.getBaseQuery() + TextUtils.concat("&location_name=", locationName) +
                    TextUtils.concat("&node_type=", nodeType)
            ReportUtils.writeLog("req nodes query = $url")
            val query = TlsPlusManager.d1(AppContext.get(), url)
            val encodedQuery = URLEncoder.encode(query, StandardCharsets.UTF_8.name())
            try {
                CoroutineScope(Dispatchers.Main).launch(
                    block = NodeRequestLauncher(locationName, nodeType, encodedQuery, callback)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null node means no usable node was found. The UI is reset to DISABLED, the box is stopped
     * and the failed screen opens through connFailedLauncher (tag 1) if the fragment is added.
     */
    fun startConnection(currentNode: NodeBean?) {
        if (currentNode == null) {
            dispatchEvent(ConnectState.DISABLED)
            VpnConnectManager.stopBox()
            val activity = activity
            if (isAdded && activity != null) {
                val intent = Intent(activity, ConnFailedActivity::class.java)
                connFailedLauncher.launch(intent)
            }
        } else {
            dispatchEvent(ConnectState.CONNECTING)
            // Records the elapsed-realtime start of this attempt and resets the per-session fields
            // on VpnConnectManager before any connect call.
            ConnectManager.getInstance().startRealtimeMs = SystemClock.elapsedRealtime()
            val vpnConnectManager = VpnConnectManager.getInstance()
            RegionUtils.getInstance()
            val connectMode = ConnectManager.getInstance().getConnectMode()
            ReportUtils.writeLog("cam-current mode = $connectMode")
            vpnConnectManager.sessionId = System.currentTimeMillis()
            vpnConnectManager.canReportMud = true
            vpnConnectManager.connectIndex = 0
            vpnConnectManager.connectTime = System.currentTimeMillis()
            vpnConnectManager.proxyConnecting = false
            vpnConnectManager.boxConnecting = false
            // A mode other than "AUTO" is dialled directly only if the current node lists it. If
            // that lookup throws, the mode is treated as listed.
            if (!TextUtils.equals("AUTO", connectMode)) {
                val contains = try {
                    ConnectManager.getInstance().currentNode!!.getAuto().contains(connectMode)
                } catch (e: Exception) {
                    e.printStackTrace()
                    true
                }
                if (contains) {
                    // Modes other than Y2Proxy and V9Proxy go to connectBox; these two go to
                    // connectProxy with the first port from their port list.
                    if (!TextUtils.equals("Y2Proxy", connectMode) && !TextUtils.equals("V9Proxy", connectMode)) {
                        vpnConnectManager.connectBox(currentNode, connectMode)
                        return
                    }
                    ReportUtils.writeLog("cam-proxy connection $connectMode")
                    val proxyPort = if (TextUtils.equals(connectMode, "Y2Proxy")) {
                        currentNode.yproxyPort[0]
                    } else if (TextUtils.equals(connectMode, "V9Proxy")) {
                        currentNode.v9proxyPort[0]
                    } else {
                        443
                    }
                    vpnConnectManager.connectProxy(connectMode, currentNode, proxyPort)
                    return
                }
            }
            ReportUtils.writeLog("cam-start auto connect vpn...")
            // Auto path: attempts are queued from the node list. If that list is empty, the
            // current node is added to it first.
            ConnectManager.getInstance().pending = true
            val connectManager = ConnectManager.getInstance()
            val nodeList = connectManager.nodes
            if (nodeList.isEmpty()) {
                nodeList.add(connectManager.currentNode!!)
            }
            val subList: MutableList<NodeBean> = ArrayList()
            // At most the first three nodes are used; with five nodes, only indices 0 to 2 are
            // queued.
            if (nodeList.size > 3) {
                subList.addAll(nodeList.subList(0, 3))
            } else {
                subList.addAll(nodeList)
            }
            val nodeQueue = vpnConnectManager.nodeQueue
            // The queue is cleared before refilling so items from an earlier attempt are not
            // retried.
            nodeQueue.clear()
            ReportUtils.writeLog("cam-cur loc = " + ConnectManager.getInstance().getCurrentLocation())
            val itemList: MutableList<ConnectItem> = ArrayList()
            if (subList.isNotEmpty()) {
                for (node in subList) {
                    val auto = node.getAuto()
                    val proxyProtocols = ArrayList<Any>()
                    proxyProtocols.add("Y2Proxy")
                    proxyProtocols.add("V9Proxy")
                    proxyProtocols.add("SCProxy")
                    proxyProtocols.add("SLProxy")
                    if (auto != null && auto.isNotEmpty()) {
                        // removeIf filters the node's own auto list in place, using a predicate
                        // built from the four proxy names, so later reads of getAuto() on that
                        // node see the filtered list.
                        auto.removeIf(androidx.credentials.provider.utils.b(proxyProtocols, 9))
                        // Y2Proxy and V9Proxy give one item per port, so a node with Y2Proxy and
                        // two Y2 ports adds two items. Every other protocol adds a single item
                        // with no port.
                        for (protocol in auto) {
                            if (TextUtils.equals(protocol, "Y2Proxy")) {
                                for (port in node.getYproxyPort()) {
                                    itemList.add(ConnectItem(protocol, node, port))
                                }
                            } else if (TextUtils.equals(protocol, "V9Proxy")) {
                                for (port in node.getV9proxyPort()) {
                                    itemList.add(ConnectItem(protocol, node, port))
                                }
                            } else {
                                val item = ConnectItem()
                                item.protocol = protocol
                                item.node = node
                                itemList.add(item)
                            }
                        }
                    }
                }
            }
            nodeQueue.addAll(itemList)
            ReportUtils.writeLog("cam-connect queue size = ${nodeQueue.size} queue = $nodeQueue")
            // Hands the filled queue to the manager, which begins with its first item.
            vpnConnectManager.connectNext()
        }
    }

    /**
     * Returns early unless the fragment is added and has a context.
     */
    fun showDisconnectReportOrRate() {
        if (!isAdded) {
            return
        }
        val context = context ?: return
        val isRated = Prefs.getBoolean("pref_rate_app439", false)
        val connectDuration = ConnectManager.getInstance().getConnectDuration()
        ReportUtils.writeLog("conn frg conn sec = $connectDuration rated = $isRated")
        // The mask dialog is shown only if "pref_rate_app439" is unset and the connection lasted
        // more than 600; the flag is written at once, so it appears at most once. In every other
        // case a start ad is shown through OptimizeDialogAdListener.
        if (!isRated && connectDuration > 600L) {
            val connListener = listener
            if (connListener != null) {
                // The listener is cast to MainActivity, so a host of any other type throws here.
                val mainActivity = connListener as MainActivity
                val prevDialog = mainActivity.pendingDialog
                // Any dialog the activity is still showing is dismissed before the mask dialog
                // takes its place in pendingDialog; callback tag 23 selects the HubHandler branch.
                if (prevDialog != null && prevDialog.isShowing()) {
                    prevDialog.dismiss()
                }
                val maskDialog = MaskDialog(mainActivity)
                maskDialog.show()
                mainActivity.pendingDialog = maskDialog
                maskDialog.callback = HubHandler(mainActivity, 23)
                Prefs.putBoolean("pref_rate_app439", true)
            }
        } else {
            val activity = activity
            AdCacheManager.getInstance().showStartAd(activity, OptimizeDialogAdListener(this))
        }
        com.bumptech.glide.e.I("ShowDisconnectReport")
    }

    /**
     * With an attached activity, a confirm dialog (mode 3) is shown and the disconnect is left to
     * its callback. Without one, the box is stopped right away and the report-or-rate flow runs.
     */
    fun showDisconnectConfirm() {
        if (!isDetached && activity != null) {
            com.bumptech.glide.e.I("ClickDisconnect")
            // Dismisses any confirm dialog still showing, so at most one is on screen.
            if (disconnectDialog != null && disconnectDialog?.isShowing == true) {
                disconnectDialog?.dismiss()
            }
            val activity = activity
            disconnectDialog = ActivityConnector(activity, R.style.Theme_App_Dialog, 3)
            val dialog = disconnectDialog!!
            dialog.setCancelable(true)
            dialog.canceledOnTouchOutside = false
            dialog.setContentView(R.layout.connect_dialog_layout)
            try {
                val okButton = dialog.findViewById<View>(R.id.action_ok_btn)
                okButton.setOnClickListener(dialog)
                val cancelButton = dialog.findViewById<View>(R.id.action_cancel_btn)
                cancelButton.setOnClickListener(dialog)
            } catch (e: Exception) {
                e.printStackTrace()
                dialog.dismiss()
            }
            dialog.show()
            // The callback is set after show(); ConnAdListener receives the dialog's result.
            disconnectDialog!!.callback = ConnAdListener(this)
            return
        }
        VpnConnectManager.stopBox()
        showDisconnectReportOrRate()
    }

}
