/*
 * Runs one VPN connect attempt at a time over a queue of candidate nodes and reports how each
 * attempt ends. connectNext takes the next queued item and sends it down one of two paths based on
 * its protocol string: connectProxy, which posts a ServiceStarter, or connectBox, which stores a
 * box config and starts BoxService. Both paths arm a 24-second countdown, mark the attempt as
 * connecting and record the node's details, which the report methods later copy into the shared
 * connect parameters. checkConnection then either ends the countdown on CONNECTED, schedules
 * another attempt while the queue still holds items, or falls back to onConnectFailed. The single
 * instance comes from getInstance; its constructor registers three broadcast receivers and
 * attaches the traffic monitor to the main-thread handler.
 */
package vpn.connect

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import logging.AdLogger
import org.greenrobot.eventbus.EventBus
import prefs.Prefs
import app.config.RemoteConfig
import app.crash.CrashlyticsTask
import app.task.DelayedTask
import app.dispatch.ServiceStarter
import app.dispatch2.ReceiverRegistrar
import app.callback.IpInfoCallback
import json.JsonParser
import app.remoteconfig.StateUpdateTask
import app.report.ReportUtils
import app.stats.TrafficMonitor
import util.AppContext
import utils.TimeUtils
import util.ToastUtils
import com.mirarex.vpn.allconnect.bean.NodeBean
import com.mirarex.vpn.allconnect.event.AppEvent
import com.mirarex.vpn.base.report.param.DisConnParam
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import io.nekohasekai.sfa.bg.BoxService
import io.nekohasekai.sfa.logger.BoxLogHelper
import java.util.LinkedList
import java.util.Queue
import support.report.ReportSender
import vpn.connection.ConnectItem
import vpn.connection.ConnectManager

class VpnConnectManager(ctx: Context) : Handler.Callback {

    /**
     * serverId, host, port and countryName describe the node of the latest attempt; connectProxy
     * and connectBox set them, and both report methods copy them into the connect parameters.
     */
    var serverId: String? = null
    var host: String? = null
    var port: String? = null
    var countryName: String? = null

    @JvmField
    val context: Context = ctx.applicationContext
    @JvmField
    var connectionStatus: ConnectState? = ConnectState.DISABLED

    /**
     * Only incremented here, by checkConnection each time it moves on to a queued node, and
     * reported as connIndex.
     */
    var connectIndex = 0

    var countdownStart: Long = 0

    /**
     * Set at the start of each connectProxy or connectBox call; the reports send it as createTime
     * and derive the duration from it.
     */
    var connectTime: Long = 0
    var protocol: String?
        get() = currentProtocol
        set(value) {
            currentProtocol = value
        }

    /** The protocol of the current attempt; protocol reads and writes this field. */
    @JvmField
    var currentProtocol: String? = null

    /**
     * Never assigned in this class; the connect and disconnect reports only copy its value.
     */
    var sessionId: Long = 0

    /**
     * connectProxy and connectBox set the matching *Connecting flag to true and the *Ready flag to
     * false; checkConnection clears both connecting flags before it moves on or fails.
     */
    var boxReady = false
    var proxyReady = false
    var boxConnecting = false
    var proxyConnecting = false

    /**
     * When true while the status is DISABLED, checkConnection treats the attempt as over even if
     * ConnectManager is not paused; startCountdown and checkConnection clear it.
     */
    var connectTimedOut = false
    /**
     * One-shot gate: reportDisconnect clears it before checking anything else, so each arming
     * allows at most one disconnect report.
     */
    var canReportDisconnect = false
    /**
     * One-shot gate for success reports only; failed attempts are reported whether or not it is
     * set.
     */
    var canReportMud = false

    /**
     * FIFO of candidate attempts; connectNext removes items with poll, while checkConnection only
     * peeks to decide whether another attempt is possible.
     */
    val nodeQueue: Queue<ConnectItem> = LinkedList()
    /**
     * Runnables posted here run directly, so handleMessage only sees plain messages, such as the
     * monitor's refresh messages.
     */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper(), this)

    /**
     * startCountdown posts this same instance with a 24000 ms delay, which lets cancelCountdown
     * remove it with removeCallbacks.
     */
    val connectCountdown = ConnectRunnable(this, 1)
    val retryTask = ConnectRunnable(this, 2)

    val proxyStatusReceiver: StateReceiver = StateReceiver(this, 1)
    val boxStatusReceiver: StateReceiver = StateReceiver(this, 2)
    val resetReceiver: StateReceiver = StateReceiver(this, 0)
    /**
     * Holds the value most recently passed to setConnectState until the posted task runs on the
     * main looper.
     */
    var pendingState: ConnectState? = null

    @JvmField
    val nodeHistory = ArrayList<ConnectItem>()

    val ipInfoCallback = IpInfoCallback(5)

    init {
        try {
            // Kept in its own try so a failure here does not stop the handler hookup and receiver
            // registration below.
            TrafficMonitor.getInstance().isRunning = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val monitor = TrafficMonitor.getInstance()
        monitor.handler = handler
        // refreshCount equals the message code that handleMessage checks, so each refresh message
        // the monitor sends through this handler comes back to this class's callback.
        monitor.refreshCount = 9202
        handler.postDelayed(DelayedTask(24), 1200L)
        // On API 33 and above, registration goes through helper methods; below that it uses plain
        // registerReceiver with the same action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(
                context, proxyStatusReceiver, IntentFilter(
                    "action_update_uproxy_state"
                )
            )
        } else {
            context.registerReceiver(proxyStatusReceiver, IntentFilter("action_update_uproxy_state"))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerResetReceiver(
                context, resetReceiver, IntentFilter(
                    "com.vpn.reset.state"
                )
            )
        } else {
            context.registerReceiver(resetReceiver, IntentFilter("com.vpn.reset.state"))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerBoxReceiver(
                context, boxStatusReceiver, IntentFilter(
                    "box_update_state"
                )
            )
        } else {
            context.registerReceiver(boxStatusReceiver, IntentFilter("box_update_state"))
        }
    }

    /**
     * Cancels before posting, so only one countdown is ever queued; calling this again restarts
     * the full 24-second window.
     */
    fun startCountdown() {
        connectTimedOut = false
        cancelCountdown()
        countdownStart = System.currentTimeMillis()
        handler.postDelayed(connectCountdown, 24000L)
        ReportUtils.writeLog("cam-connect countdown start connect countdown...")
    }

    /**
     * Bumps the stored failure count (for example 2 becomes 3), clears ConnectManager's pending
     * and paused flags, and only then posts EVENT_CONNECT_FAILED.
     */
    fun onConnectFailed() {
        cancelCountdown()
        Prefs.putInt(
            "pref_connect_failed_count",
            Prefs.getInt("pref_connect_failed_count", 0) + 1
        )
        ConnectManager.getInstance().isPending = false
        ConnectManager.getInstance().setPaused(false)
        ReportUtils.writeLog("cam-fail send conn fail event")
        EventBus.getDefault().post(AppEvent(AppEvent.EVENT_CONNECT_FAILED))
    }

    /**
     * Has three outcomes. CONNECTED stops the countdown and clears the flags. DISABLED while
     * paused or timed out ends the current attempt. Any other status does nothing. For example,
     * with connectIndex 0, pending set and two items queued, the index becomes 1, the state
     * becomes SELECTING, and a follow-up runnable is posted after 3000 ms.
     */
    fun checkConnection() {
        val isConnecting = ConnectManager.getInstance().isPaused
        ReportUtils.writeLog("cam-connection status = " + connectionStatus + " is connecting = " + isConnecting + " conn timeout = " + connectTimedOut)
        if (connectionStatus == ConnectState.CONNECTED) {
            cancelCountdown()
            ConnectManager.getInstance().isPending = false
            ConnectManager.getInstance().setPaused(false)
        } else if (connectionStatus == ConnectState.DISABLED && (isConnecting || connectTimedOut)) {
            connectTimedOut = false
            proxyConnecting = false
            boxConnecting = false
            cancelCountdown()
            val isConnectMode = ConnectManager.getInstance().isPending
            val bean = nodeQueue.peek()
            ReportUtils.writeLog("cam-auto next connect mode = $isConnectMode cur index = $connectIndex")
            // Both conditions are needed: an empty queue or a cleared pending flag ends the whole
            // attempt through onConnectFailed.
            if (isConnectMode && bean != null) {
                connectIndex++
                setConnectState(ConnectState.SELECTING)
                handler.postDelayed(ConnectRunnable(this, 3), 3000L)
            } else {
                onConnectFailed()
            }
        }
    }

    fun cancelCountdown() {
        handler.removeCallbacks(connectCountdown)
        ReportUtils.writeLog(("cam-connect countdown remove connect countdown...").toString())
    }

    /**
     * Fills the parameter object shared through ConnectManager, then sends it at once on failure,
     * but on success only when canReportMud is set, clearing it so the success is sent once. Any
     * exception is printed and swallowed.
     */
    fun reportConnectResult(errorCode: Int, errorMsg: String, success: Boolean) {
        try {
            val param = ConnectManager.getInstance().getConnParam()
            param.setServerId(serverId)
            param.setConnIP(host)
            param.setConnPort(port)
            param.setConnCountryName(countryName)
            param.setConnProtocol(protocol)
            param.setConnResult(if (success) "1" else "0")
            param.setConnIndex(connectIndex.toString())
            param.setCreateTime(connectTime.toString())
            // The absolute value keeps the duration non-negative whatever sign diffTime returns.
            param.setConnDuration(Math.abs(TimeUtils.diffTime(1000, connectTime)).toString())
            param.setErrorMsg(ConnectManager.buildCacheKey(errorMsg))
            param.setErrorCode(errorCode.toString())
            param.setSessionId(sessionId.toString())
            if (!success) {
                AdLogger.reportConnect(param)
                return
            }
            ReportUtils.writeLog("cam-report mud connect can report = " + canReportMud)
            if (canReportMud) {
                canReportMud = false
                AdLogger.reportConnect(param)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    override fun handleMessage(message: Message): Boolean {
        try {
            // Periodic traffic refresh driven by the monitor's own message code
            if (message.what == 9202) {
                // Reschedules itself every 1000 ms only while the monitor has a handler and
                // isRunning is true. When either condition fails, no new message is queued and
                // the refresh stops.
                val monitor = TrafficMonitor.getInstance()
                val monitorHandler = monitor.handler
                if (monitorHandler != null && monitor.isRunning) {
                    monitorHandler.sendEmptyMessageDelayed(monitor.refreshCount, 1000L)
                    monitor.updateSpeed()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Same as reportConnectResult, except that an empty protocol is first replaced with the one
     * stored in Prefs. In this class only connectProxy writes that key, so the value comes from
     * the last proxy attempt.
     */
    fun reportConnectResultFallback(errorCode: Int, errorMsg: String, success: Boolean) {
        try {
            val param = ConnectManager.getInstance().getConnParam()
            param.setServerId(serverId)
            param.setConnIP(host)
            param.setConnPort(port)
            param.setConnCountryName(countryName)
            if (TextUtils.isEmpty(protocol)) {
                protocol =
                    Prefs.getString("key_current_connect_protocol_2460")
            }
            param.setConnProtocol(protocol)
            param.setConnResult(if (success) "1" else "0")
            param.setConnIndex(connectIndex.toString())
            param.setCreateTime(connectTime.toString())
            param.setConnDuration(Math.abs(TimeUtils.diffTime(1000, connectTime)).toString())
            param.setErrorMsg(ConnectManager.buildCacheKey(errorMsg))
            param.setErrorCode(errorCode.toString())
            param.setSessionId(sessionId.toString())
            if (!success) {
                AdLogger.reportConnect(param)
                return
            }
            ReportUtils.writeLog("cam-report mud connect can report = " + canReportMud)
            if (canReportMud) {
                canReportMud = false
                AdLogger.reportConnect(param)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Because the flag is cleared before the duration and param checks, a zero duration or a
     * missing param still uses up the one allowed report.
     */
    fun reportDisconnect() {
        try {
            val duration = ConnectManager.getInstance().getConnectDuration()
            ReportUtils.writeLog("cam-report disconnect duration = $duration can report = $canReportDisconnect")
            if (!canReportDisconnect) {
                return
            }
            canReportDisconnect = false
            if (duration <= 0L) {
                return
            }
            val param = ConnectManager.getInstance().getConnParam()
            if (param == null) {
                return
            }
            val disconnectParam = DisConnParam.createFromConnectParam(param)
            val monitor = TrafficMonitor.getInstance()
            // Counters are clamped at zero: for example, lastRx 500 against startRx 800 gives
            // -300, which is reported as 0.
            var rxBytes = monitor.lastRxBytes - monitor.getStartRxBytes()
            if (rxBytes < 0L) {
                rxBytes = 0L
            }
            val monitor2 = TrafficMonitor.getInstance()
            var txBytes = monitor2.lastTxBytes - monitor2.getStartTxBytes()
            if (txBytes < 0L) {
                txBytes = 0L
            }
            disconnectParam.setTxBytes(txBytes.toString())
            disconnectParam.setRxBytes(rxBytes.toString())
            disconnectParam.setConnDuration(duration.toString())
            disconnectParam.setSessionId(sessionId.toString())
            val sendData = JsonParser.toJson(disconnectParam)
            ReportUtils.writeLog("report conn ev dis = $sendData")
            // The send has its own try, so a sending failure is only printed and cannot escape.
            try {
                ReportSender(sendData, "disconnect").sendNextReport()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The change is deferred: the state waits in pendingState and a wrapped task is posted to the
     * main handler, so it is processed only after the current main-thread work finishes.
     */
    fun setConnectState(connectState: ConnectState) {
        ReportUtils.writeLog("cam-set conn state = " + connectState)
        pendingState = connectState
        val runnable = StateUpdateTask(this, 8)
        handler.post(CrashlyticsTask(4, this, runnable))
    }

    /**
     * Looks up the config for the protocol key. If there is no entry, boxConfig stays null and is
     * still stored. Otherwise each "box.log" in the config is replaced with the cache log path
     * before BoxService starts.
     */
    fun connectBox(bean: NodeBean, connectState: String) {
        startCountdown()
        connectTime = System.currentTimeMillis()
        Prefs.putBoolean("key_ps", bean.getProxySelf() == 1)
        boxConnecting = true
        boxReady = false
        // Unlike connectProxy, this path does not save the protocol to Prefs, so the fallback
        // report cannot recover a box protocol from there.
        protocol = connectState
        setConnectState(ConnectState.CONNECTING)
        ConnectManager.getInstance().setPaused(true)
        val locationName = bean.getLocationName()
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext()))
            .g("key_current_connect_country_name_2460", locationName)
        val country = bean.getCountry()
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext()))
            .g("key_current_connect_country_code_2460", country)
        val config = bean.getProtocolConfigMap().get(connectState) as String?
        BoxLogHelper.clearLastBoxLog()
        var boxConfig: String? = config
        if (config != null) {
            boxConfig = config.replace("box.log", BoxLogHelper.getBoxLogCachePath())
        }
        ReportUtils.writeLog("cam box mode = $connectState, config = ".plus(boxConfig))
        serverId = bean.getServerId()
        countryName = bean.getLocationName()
        host = bean.getHost()
        try {
            // String interpolation turns a missing map entry into the text "null", which then
            // becomes the port.
            port = "${bean.getSingboxPortMap().get(connectState)}"
            ReportUtils.writeLog("cam box server = $host port = $port")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext()))
            .g("key_cur_box_config", boxConfig)
        BoxService.start()
    }

    /**
     * Y2Proxy and V9Proxy go to connectProxy, using item.index as the port, and SLProxy and
     * SCProxy go to connectBox. An empty queue or any other protocol fails the attempt, and the
     * polled item is already removed either way.
     */
    fun connectNext() {
        val item = nodeQueue.poll()
        if (item != null && (TextUtils.equals(
                item.protocol,
                "Y2Proxy"
            ) || TextUtils.equals(item.protocol, "V9Proxy"))
        ) {
            ReportUtils.writeLog("cam-proxy start connection bean = $item")
            ConnectManager.getInstance().currentNode = item.node
            connectProxy(
                item.protocol,
                item.node,
                item.index
            )
        } else if (item != null && (TextUtils.equals(
                item.protocol,
                "SLProxy"
            ) || TextUtils.equals(item.protocol, "SCProxy"))
        ) {
            ReportUtils.writeLog("cam-box start connection bean = $item")
            ConnectManager.getInstance().currentNode = item.node
            connectBox(item.node, item.protocol)
        } else {
            ReportUtils.writeLog("cam-no conn failed")
            onConnectFailed()
        }
    }

    /**
     * The countdown starts before the service does, because the ServiceStarter is posted with a
     * 1000 ms delay. V9Proxy uses the V9 key and mode, and every other protocol string uses the Y
     * key and mode.
     */
    fun connectProxy(connectState: String, bean: NodeBean, proxyPort: Int) {
        startCountdown()
        connectTime = System.currentTimeMillis()
        Prefs.putBoolean("key_ps", bean.getProxySelf() == 1)
        proxyConnecting = true
        proxyReady = false
        protocol = connectState
        Prefs.putString("key_current_connect_protocol_2460", connectState)
        setConnectState(ConnectState.CONNECTING)
        ConnectManager.getInstance().setPaused(true)
        val alisaName = bean.getAlisaName()
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext()))
            .g("key_current_connect_country_name_2460", alisaName)
        val country = bean.getCountry()
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext()))
            .g("key_current_connect_country_code_2460", country)
        // This local shadows the field, which is why the field is set through this.host.
        val host = bean.getHost()
        val port: String = proxyPort.toString()
        serverId = bean.getServerId()
        this.host = host
        this.port = port
        countryName = bean.getLocationName()
        val token: String?
        val proxyMode: Int
        if (TextUtils.equals(connectState as CharSequence?, "V9Proxy")) {
            token = bean.getV9proxyKey()
            proxyMode = bean.getV9proxyMode()
        } else {
            token = bean.getYproxyKey()
            proxyMode = bean.getYproxyMode()
        }
        var dns: String
        try {
            dns = RemoteConfig.getInstance().getString("uproxy_dns")
            // Falls back to the fixed address when the remote value is empty or reading it throws.
            if (dns.length <= 0) {
                dns = "10.179.21.6"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dns = "10.179.21.6"
        }
        handler.postDelayed(
            ServiceStarter(
                this,
                host,
                port,
                proxyMode,
                token,
                dns,
            ), 1000L
        )
    }

    fun sendStopBroadcast() {
        // setPackage limits delivery of the stop broadcast to receivers in the package that
        // ToastUtils.getAppPackage returns.
        context.sendBroadcast(Intent("com.vpn.stop").setPackage(ToastUtils.getAppPackage()))
    }

    companion object {

        @JvmField
        var instance: VpnConnectManager? = null

        /**
         * Creates the instance if needed and repairs a null status before returning it.
         */
        @JvmStatic
        fun getConnectionStatus(): ConnectState? {
            if (getInstance().connectionStatus == null) {
                getInstance().connectionStatus = ConnectState.DISABLED
            }
            return getInstance().connectionStatus
        }

        @JvmStatic
        fun getInstance(): VpnConnectManager {
            if (instance == null) {
                val applicationContext = AppContext.getContext().applicationContext
                if (instance == null) {
                    instance = VpnConnectManager(applicationContext)
                }
            }
            return instance!!
        }

        @JvmStatic
        fun isConnected(): Boolean {
            return getConnectionStatus() == ConnectState.CONNECTED
        }

        /**
         * Clears ConnectManager's paused flag before stopping BoxService, then sends the
         * package-scoped stop broadcast.
         */
        @JvmStatic
        fun stopBox() {
            val manager = getInstance()
            ConnectManager.getInstance().setPaused(false)
            ReportUtils.writeLog("cam-stop box")
            BoxService.stop()
            manager.sendStopBroadcast()
        }
    }
}
