/*
 * Runs the proxy core behind an Android service and reports its connection state to the app.
 * onStartCommand moves status from Stopped to Starting and registers a close/idle receiver. On an
 * IO coroutine it then sets up Libbox once, starts a command server, and builds and starts the
 * core from a config string stored in MMKV. After a start it probes a shuffled set of public
 * connectivity URLs and broadcasts "box_update_state" with an integer status and a message. A
 * close broadcast, a revoke or a failure returns status to Stopped; the status LiveData is shared
 * with the binder and notification, and connectedVPN and testResultSuccess are shared across
 * coroutines and receivers.
 */
package io.nekohasekai.sfa.bg

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV

import util.AppContext
import util.ToastUtils

import go.Seq

import io.nekohasekai.libbox.CommandServer
import io.nekohasekai.libbox.CommandServerHandler
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.Notification
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.SetupOptions
import io.nekohasekai.libbox.SystemProxyStatus
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.R
import io.nekohasekai.sfa.bean.TestResult
import io.nekohasekai.sfa.constant.Alert
import io.nekohasekai.sfa.constant.Bugs
import io.nekohasekai.sfa.constant.Status
import io.nekohasekai.sfa.ktx.hasPermission
import io.nekohasekai.sfa.logger.BoxLogger

import java.io.File
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import app.http.HttpClientProvider

import vpn.connect.NotificationChannels

import okhttp3.Request

/**
 * Implements CommandServerHandler, so the command server started here calls back into
 * serviceReload, getSystemProxyStatus and setSystemProxyEnabled.
 */
class BoxService(
    private val service: Service, private val platformInterface: PlatformInterface
) : CommandServerHandler {


    /**
     * Set true only in testHttpConnection after a probe succeeds while Started; cleared on every
     * stop path and on test timeout, and read by resetStateReceiver.
     */
    var connectedVPN = false
    /**
     * The running core; non-null only between a successful startService and the next stop or
     * reload.
     */
    private var boxService: io.nekohasekai.libbox.BoxService? = null
    /**
     * Guards register/unregister of receiver so each happens once, since unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    private var receiverRegistered = false
    /**
     * Gates the lifecycle: onStartCommand proceeds only from Stopped and stopService only from
     * Started; main-thread code sets value, IO code uses postValue.
     */
    private val status = MutableLiveData(Status.Stopped)
    private val binder = ServiceBinder(status)
    private val notification = ServiceNotification(status, service)

    private var commandServer: CommandServer? = null

    /**
     * Closed and cleared on both stop and reload.
     */
    var fileDescriptor: ParcelFileDescriptor? = null

    companion object {
        /**
         * Process-wide flag; it is set only after setup and the stderr redirect both return, so a
         * throw there lets the next start retry.
         */
        private var initializeOnce = false

        @JvmStatic
        fun start() {
            // runBlocking holds the calling thread until the Intent is built on the IO dispatcher.
            val intent = runBlocking {
                withContext(Dispatchers.IO) {
                    Intent(
                        AppContext.get(),
                        VPNService::class.java
                    )
                }
            }
            ContextCompat.startForegroundService(
                AppContext.get(), intent
            )
        }

        @JvmStatic
        fun stop() {
            // Handled by receiver only while it is registered, and stopService ignores it unless
            // status is Started.
            AppContext.get().sendBroadcast(
                Intent("io.nekohasekai.sfa.SERVICE_CLOSE").setPackage(AppContext.get().packageName)
            )
        }

        private fun initialize() {
            if (initializeOnce) return
            val baseDir = AppContext.get().filesDir
            baseDir.mkdirs()
            val workingDir = AppContext.get().cacheDir
            workingDir.mkdirs()
            // Working and temp paths both point at cacheDir.
            val tempDir = AppContext.get().cacheDir
            tempDir.mkdirs()
            Libbox.setup(SetupOptions().also {
                it.basePath = baseDir.path
                it.workingPath = workingDir.path
                it.tempPath = tempDir.path
                it.fixAndroidStack = Bugs.fixAndroidStack
            })
            // Native stderr is written to stderr.log under cacheDir.
            Libbox.redirectStderr(File(workingDir, "stderr.log").path)
            initializeOnce = true
            return
        }
    }


    /**
     * Registered in onStartCommand and unregistered on every stop path; routes idle-mode changes
     * and close requests.
     */
    private val receiver = object : BroadcastReceiver() {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED -> serviceUpdateIdleMode()
                "io.nekohasekai.sfa.SERVICE_CLOSE" -> {
                    stopService()
                }
            }
        }
    }



    /**
     * Registered from onCreate to onDestroy, so unlike receiver it outlives individual starts and
     * stops; it re-sends status 3 only while connectedVPN is true.
     */
    private val resetStateReceiver = object : BroadcastReceiver() {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "io.nekohasekai.sfa.RESET_STATE") {
                BoxLogger.i("reset state connected = $connectedVPN")
                if (connectedVPN) {
                    updateBoxState(3, "reset_state")
                }
            }
        }
    }



    internal fun onCreate() {
        service.apply {
            try {
                // Failures are printed, not rethrown, so creation continues without this receiver.
                ContextCompat.registerReceiver(
                    this,
                    resetStateReceiver,
                    IntentFilter("io.nekohasekai.sfa.RESET_STATE"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun onDestroy() {
        service.apply {
            try {
                // Wrapped because unregistering throws if registration in onCreate failed.
                unregisterReceiver(resetStateReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        binder.close()
    }

    internal fun onRevoke() {
        // Same path as the close broadcast, so a revoke during Starting does nothing.
        stopService()
    }

    internal fun onStartCommand(): Int {
        // A repeated start while Starting, Started or Stopping is ignored; START_NOT_STICKY keeps
        // the system from recreating the service after it is killed.
        if (status.value != Status.Stopped) return Service.START_NOT_STICKY
        status.value = Status.Starting
        updateBoxState(1, "connecting")

        if (!receiverRegistered) {
            ContextCompat.registerReceiver(service, receiver, IntentFilter().apply {
                addAction("io.nekohasekai.sfa.SERVICE_CLOSE")
                addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
            }, ContextCompat.RECEIVER_NOT_EXPORTED)
            receiverRegistered = true
        }
        // The command server must exist before startService, which hands the new core to it; if it
        // fails to start, the core is never created.
        GlobalScope.launch(Dispatchers.IO) {
            initialize()
            try {
                startCommandServer()
            } catch (e: Exception) {
                stopAndAlert(Alert.StartCommandServer, e.message)
                return@launch
            }
            startService()
        }
        return Service.START_NOT_STICKY
    }

    @RequiresApi(23)
    private fun serviceUpdateIdleMode() {
        // Both calls are no-ops while boxService is null.
        if (Application.powerManager.isDeviceIdleMode) {
            boxService?.pause()
        } else {
            boxService?.wake()
        }
    }


    private suspend fun startService() {
        try {
            withContext(Dispatchers.Main) {
                notification.show(R.string.vpn_state_connecting)
            }
            // Reset so a result from a previous run cannot count for this one.
            testResultSuccess = false
            // decodeString returns null when the key is absent, and that null is passed on to
            // Libbox.newService.
            val configContent = MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.get())).decodeString("key_cur_box_config", null)
            // The monitor and DNS transport are set before the core is created and are undone in
            // stopService.
            DefaultNetworkMonitor.start()
            Libbox.registerLocalDNSTransport(LocalResolver)
            Libbox.setMemoryLimit(true)

            // Creation failure alerts as CreateService and returns here rather than reaching the
            // outer catch.
            val newService = try {
                Libbox.newService(configContent, platformInterface)
            } catch (e: Exception) {
                stopAndAlert(Alert.CreateService, e.message)
                return
            }


            newService.start()
            // Checked after start, so the core is closed again on denial; on API 28 the check uses
            // ACCESS_FINE_LOCATION, on API 29 and later ACCESS_BACKGROUND_LOCATION.
            if (newService.needWIFIState()) {


                val locationPermission = if (Build.VERSION.SDK_INT < 29) {
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                } else {
                    android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                }
                if (!hasPermission(service, locationPermission)) {
                    newService.close()
                    stopAndAlert(Alert.RequestLocationPermission)
                    return
                }
            }


            // Published only after the permission check, so boxService never holds a core that was
            // closed above.
            boxService = newService
            commandServer?.setService(boxService)
            // postValue applies later on the main thread, so testConnection may read Starting
            // briefly.
            status.postValue(Status.Started)

            // Returns at once after launching its own coroutine, so "connected" is shown before
            // any probe finishes.
            testConnection()

            withContext(Dispatchers.Main) {
                notification.show(R.string.vpn_state_connected)
            }

            notification.start()
        } catch (e: Exception) {
            e.printStackTrace()
            stopAndAlert(Alert.StartService, e.message)
        }
    }

    /**
     * Runs on Main because LiveData.setValue must be called on the main thread; clients receive
     * the Alert ordinal and the broadcast carries the message or "stop_and_alert".
     */
    private suspend fun stopAndAlert(type: Alert, message: String? = null) {
        BoxLogger.i("stop and alert type = $type, msg = $message")
        withContext(Dispatchers.Main) {
            if (receiverRegistered) {
                service.unregisterReceiver(receiver)
                receiverRegistered = false
            }
            notification.close()
            binder.broadcast {
                it.onServiceAlert(type.ordinal, message)
            }
            status.value = Status.Stopped
            connectedVPN = false
            updateBoxState(0, message ?: "stop_and_alert")
        }
    }

    private fun stopService() {
        // A close request while Starting is dropped here.
        if (status.value != Status.Started) return
        status.value = Status.Stopping
        connectedVPN = false
        updateBoxState(5, "disconnecting")
        if (receiverRegistered) {
            service.unregisterReceiver(receiver)
            receiverRegistered = false
        }
        notification.close()
        // Teardown order on IO: descriptor, core, detach from command server, DNS transport,
        // network monitor, command server, then Stopped and stopSelf on Main.
        GlobalScope.launch(Dispatchers.IO) {
            fileDescriptor?.close()
            fileDescriptor = null
            boxService?.apply {
                // runCatching keeps a failing close from skipping destroyRef and the rest of
                // teardown; writeLog still works because the command server is closed later.
                runCatching {
                    close()
                }.onFailure {
                    writeLog("service: error when closing: $it")
                }
                // Releases the gomobile reference held for this object.
                Seq.destroyRef(refnum)
            }
            commandServer?.setService(null)
            boxService = null
            Libbox.registerLocalDNSTransport(null)
            DefaultNetworkMonitor.stop()

            commandServer?.apply {
                close()
                Seq.destroyRef(refnum)
            }
            commandServer = null
            withContext(Dispatchers.Main) {
                status.value = Status.Stopped
                connectedVPN = false
                updateBoxState(0, "stopped")
                service.stopSelf()
            }

        }
    }

    private fun startCommandServer() {
        // The field is assigned only after start returns, so a throwing start leaves the previous
        // value in place.
        val commandServer = CommandServer(this, 300)
        commandServer.start()
        this.commandServer = commandServer
    }

    /**
     * Shared by every probe coroutine; the first success flips it under a lock, and later probes
     * return early with code -2.
     */
    private var testResultSuccess = false
    //是否连接成功


    private fun testConnection() {
        // Status 2 is sent before the delayed probes start.
        updateBoxState(2, "testing")

        try {

            testResultSuccess = false

            // Exceptions thrown inside the launched coroutine are not caught by the surrounding
            // try.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {

                    // 测试前的延迟秒数，默认3秒
                    val delaySeconds = MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.get())).c(3, "test_delay_seconds")
                    val testUrl = mutableListOf<String>()
                    testUrl.add("https://www.google.com/generate_204")
                    testUrl.add("https://connectivitycheck.gstatic.com/generate_204")
                    testUrl.add("http://connectivitycheck.gstatic.com/generate_204")
                    testUrl.add("https://cp.cloudflare.com/generate_204")
                    testUrl.add("https://clients3.google.com/generate_204")
                    testUrl.add("https://www.apple.com/library/test/success.html")
                    testUrl.add("https://apple.com/library/test/success.html")
                    testUrl.add("https://captive.apple.com/hotspot-detect.html")
                    testUrl.add("https://www.gstatic.com/generate_204")
                    testUrl.add("http://www.msftconnecttest.com/connecttest.txt")
                    testUrl.add("http://detectportal.firefox.com/success.txt")
                    // With 11 URLs the size check always passes: the first 10 after shuffling are
                    // kept and reshuffled, so one URL is left out of each run.
                    testUrl.shuffle()

                    var host = if (testUrl.size > 10) {
                        val temp = testUrl.subList(0, 10)
                        temp.shuffle(Random())
                        temp
                    } else {
                        testUrl
                    }


                    BoxLogger.i("start test host list = $host")


                    // Converts seconds to milliseconds, e.g. the default 3 gives 3000 ms.
                    delay(1000 * delaySeconds)

                    val taskFlows = mutableListOf<Deferred<TestResult>>()


                    // Two rounds over the same hosts; each round runs one async per host and
                    // awaits all of them, so after a success in round one every round-two probe
                    // returns -2 without a request.
                    for (dex in 0..1) {
                        for (index in host) {
                            val job = async {
                                testHttpConnection(index)
                            }
                            taskFlows.add(job)
                        }
                        val data = taskFlows.awaitAll()
                        BoxLogger.i("test complete, size = ${data.size}, has success = $testResultSuccess")
                        taskFlows.clear()

                    }




                    // Status 4 is sent only if neither round succeeded and the service is still
                    // Started.
                    if (!testResultSuccess && status.value == Status.Started) {
                        connectedVPN = false
                        updateBoxState(4, "test_timeout")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Makes a blocking OkHttp call on the caller's thread and always returns a TestResult instead
     * of throwing.
     */
    private fun testHttpConnection(testUrl : String): TestResult {
        val result = TestResult()
        result.host = testUrl
        if (testResultSuccess){
            BoxLogger.i("$testUrl, abort")
            result.code = -2
            result.msg = "test complete, abort"
            return result
        }
        try {
            BoxLogger.i("start test url = $testUrl")
            val client = HttpClientProvider.client()
            val startTime = SystemClock.elapsedRealtime()
            val call = client.newCall(Request.Builder().url(testUrl).build())
            call.execute().use { response ->
                val consumeTime = SystemClock.elapsedRealtime() - startTime
                // Any code up to 500 counts as available: 204, 404 and 500 succeed, while 502 or
                // 503 go to the else branch.
                if (response.isSuccessful || response.code <= 500) {
                    val showText = AppContext.get().getString(R.string.connection_test_available, consumeTime)
                    BoxLogger.i( "$testUrl, ${response.code}, $showText, success = $testResultSuccess, cur state = ${status.value}")
                    result.msg = showText
                    result.success = true
                    // The lock plus the Started check make sure only one probe sends status 3, and
                    // a probe finishing after a stop does not mark the VPN connected.
                    synchronized(this) {
                        if (!testResultSuccess && status.value == Status.Started) {
                            testResultSuccess = true
                            connectedVPN = true
                            updateBoxState(3, "test_success")
                        }
                    }
                } else {
                    //可能服务器异常，这种情况作为失败处理
                    val showText = AppContext.get().getString(R.string.connection_test_error_status_code, response.code)
                    BoxLogger.i( "$testUrl, $showText")
                    result.msg = showText
                }
            }
        } catch (e: Exception) {
            BoxLogger.d("test url = $testUrl, exp = ${Log.getStackTraceString(e)}")
            // Timeouts, DNS errors and similar failures get code -1, with "exp" when the exception
            // has no message.
            result.code = -1
            result.msg = e.message ?: "exp"
        }

        return result

    }

    //通知广播状态
    private fun updateBoxState(connStatus: Int, msg: String) {
        // setPackage keeps the broadcast inside this app; statuses used here are 0 stopped, 1
        // connecting, 2 testing, 3 success or reset, 4 test timeout and 5 disconnecting.
        AppContext.get().sendBroadcast(
            Intent("box_update_state")
                .setPackage(AppContext.get().packageName)
                .putExtra("status", connStatus)
                .putExtra("msg", msg)
        )
    }



    /**
     * Replaces only the core: receivers and the command server stay, its log is reset, and
     * startService runs synchronously through runBlocking on the calling thread.
     */
    override fun serviceReload() {
        notification.close()
        // Status stays Starting until startService posts Started or stopAndAlert sets Stopped.
        status.postValue(Status.Starting)
        fileDescriptor?.close()
        fileDescriptor = null
        boxService?.apply {
            runCatching {
                close()
            }.onFailure {
                writeLog("service: error when closing: $it")
            }
            Seq.destroyRef(refnum)
        }
        commandServer?.setService(null)
        commandServer?.resetLog()
        boxService = null
        runBlocking {
            startService()
        }
    }

    override fun getSystemProxyStatus(): SystemProxyStatus {
        val status = SystemProxyStatus()
        // Other Service types get a SystemProxyStatus with its default field values.
        if (service is VPNService) {
            status.available = service.systemProxyAvailable
            status.enabled = service.systemProxyEnabled
        }
        return status
    }

    override fun setSystemProxyEnabled(isEnabled: Boolean) {
        // Rebuilds the core through serviceReload; isEnabled is not read here.
        serviceReload()
    }

    override fun postServiceClose() {}

    internal fun writeLog(message: String) {
        // Messages are dropped while no command server exists.
        commandServer?.writeMessage(message)
    }

    internal fun onBind(): IBinder {
        return binder
    }

    internal fun sendNotification(notification: Notification) {
        // The notification identifier doubles as the channel id created below.
        val builder = NotificationCompat.Builder(service, notification.identifier)
            .setShowWhen(false)
            .setContentTitle(notification.title)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        // Replaces the title set above with a string built from the stored country name, which may
        // be null.
        val showTitle =
            AppContext.get().getString(R.string.notify_network_speed_title, MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.get())) .decodeString("key_current_connect_country_name_2460", null))
        builder.setContentTitle(showTitle)

        // A tap target is attached only when the notification carries a non-blank URL.
        if (!notification.openURL.isNullOrBlank()) {
            builder.setContentIntent(
                PendingIntent.getActivity(
                    service,
                    0,
                    Intent(Intent.ACTION_VIEW).apply {
                        action = "io.nekohasekai.sfa.SERVICE_OPEN_URL"
                        data = Uri.parse(notification.openURL)
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        `package` = ToastUtils.packageName()
                    },
                    ServiceNotification.flags
                )
            )

        }

        // Channels are required from API 26; typeID is the notify id, so a newer notification of
        // the same type replaces the older one.
        GlobalScope.launch(Dispatchers.Main) {



            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Application.notification.createNotificationChannel(
                    NotificationChannels.create(
                        notification.identifier, notification.typeName
                    )
                )
            }


            Application.notification.notify(notification.typeID, builder.build())
        }
    }


}
