/*
 * Builds and sends a problem report, and keeps an append-only log file that the report attaches.
 * writeLog queues each line on a single-thread coroutine scope, stamped with the time it was
 * queued. sendReport fills an email intent with app, device and region details. It then waits on
 * that same thread before a kind-0 ReportAction opens the chooser, so the attached file holds the
 * lines queued before the report.
 */
package app.report

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.bumptech.glide.d_2
import com.mirarex.vpn.base.R
import device.ContextUtils
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import region.RegionUtils
import util.AppContext
import util.ToastUtils

object ReportUtils {

    @JvmField
    val logFileName: String = String.format(Locale.US, "s1_%d_%s.log", ToastUtils.getAppVersionCode(), d_2.p())
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    /** One thread writes the log file, so lines keep their order. */
    private val logDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * The SupervisorJob keeps one failed write from cancelling the scope and the writes after it.
     */
    private val logScope = CoroutineScope(SupervisorJob() + logDispatcher)

    @JvmStatic
    fun sendReport(activity: Activity) {
        // The toast shows first because the chooser is launched later, from the launched task.
        ToastUtils.showToast(activity, R.string.action_report_prepare)
        val targetedShareIntent = Intent(Intent.ACTION_SEND)
        targetedShareIntent.type = "message/rfc822"
        if (RegionUtils.useAlternateEmail()) {
            targetedShareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("report@mail.example"))
        } else {
            targetedShareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("report@mail.example"))
        }

        val versionCode = ToastUtils.getAppVersionCode().toString()
        val versionName = ToastUtils.getAppVersionName()
        val packageName: String = ToastUtils.getAppPackageName()
        val uuid = d_2.p()
        val country = RegionUtils.getCountry()
        val isVIP = RegionUtils.isVip()
        // With country US, version code 120 and no VIP, the subject reads "S1-US-NotWork-120-"
        // followed by the uuid.
        targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, "S1-$country-${"NotWork"}-$versionCode-$uuid${if (isVIP) "-VIP" else ""}")
        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n" +
                "pk : $packageName" +
                "\nvc : $versionName"+
                "\nvn : $versionCode" +
                "\nDevice Manufacturer: " + Build.MANUFACTURER +
                "\nDevice Brand/Model: " + Build.MODEL +
                "\nSystem Version: " + Build.VERSION.RELEASE +
                "\nNetwork Type: " + com.bumptech.glide.c.p() +
                "\nCountry: " + country +
                "\nSim Country: "+ RegionUtils.getSimCountry() +
                "\nNetwork Country: " + RegionUtils.getNetworkCountry() +
                "\nCDMA: " + RegionUtils.getCdma() +
                "\nVPN: " + ContextUtils.getVpnState(AppContext.getApp()) +
                "\nASN: " + RegionUtils.getAsn() +
                "\nUUID: " + uuid +
                "\nVIP: " + isVIP + "\n\n")

        // When Gmail is not installed, the chooser lists any app that handles the message type.
        if (ToastUtils.isAppInstalled("com.google.android.gm")) {
            targetedShareIntent.setPackage("com.google.android.gm")
        }

        // Starting the chooser is left to a kind-0 ReportAction, which expects the package name,
        // the intent and an Activity in that order. It runs on the main thread after the log lines
        // written so far are in the file.
        CoroutineScope(Dispatchers.Main).launch {
            // The empty block runs only after every task already queued on the single log thread
            // has finished.
            withContext(logDispatcher) {}
            ReportAction(packageName, targetedShareIntent, activity, 0).invoke(null)
        }
    }

    @JvmStatic
    fun writeLog(line: String) {
        try {
            // Empty lines are dropped, and nothing is queued for them.
            if (!TextUtils.isEmpty(line)) {
                // The time is taken at the call, so a stamp shows when the line was logged, not
                // when it reached the file.
                val time = System.currentTimeMillis()
                logScope.launch { appendLine(time, line) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Appends "time line" to filesDir/[logFileName]; a failed write is printed only. */
    private fun appendLine(time: Long, line: String) {
        try {
            val file = File(AppContext.getApp().filesDir, logFileName)
            FileWriter(file, true).use { w ->
                w.write(synchronized(dateFormat) { dateFormat.format(Date(time)) })
                w.write(" ")
                w.write(line)
                w.write("\n")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun log(line: String) = writeLog(line)
}
