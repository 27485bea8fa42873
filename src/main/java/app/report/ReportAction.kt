package app.report

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.core.content.FileProvider
import com.mirarex.vpn.base.R
import com.norvitix.vpn.free.proxy.main.MainActivity
import i9.RemoteConfig
import java.io.File
import l9.AppContext
import ll.AdLogger
import rc.AndroidUpdateSnackbarStateListener
import x4.a_2
import x4.m_2

/**
 * The meaning of first, second and callback depends on kind; a value of the wrong type for that
 * kind fails here with ClassCastException.
 */
class ReportAction(
    val first: Any?,
    val second: Any?,
    val callback: KeyEvent.Callback,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { //SEND_REPORT
                val activity = callback as Activity
                val packageName: String =  first as String
                val targetedShareIntent: Intent = second as Intent
                val logFile = File(AppContext.getApp().filesDir, ReportUtils.logFileName)
                // The log is attached only if the file exists; otherwise the report goes out with
                // subject and body alone.
                if (logFile.exists()) {
                    // The authority is the package name plus ".provider" and must match a declared
                    // FileProvider whose paths cover filesDir, or getUriForFile throws
                    // IllegalArgumentException.
                    val photoURI = FileProvider.getUriForFile(
                        AppContext.getApp(),
                        "$packageName.provider",
                        logFile
                    )
                    targetedShareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                }
                val chooser = Intent.createChooser(targetedShareIntent, activity.getString(R.string.action_report_not_work))
                // The read grant lets the receiving app open the attached content URI.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(chooser)
            }
            // Same steps as kind 0.
            1 -> {
                val activity = callback as Activity
                val packageName: String =  first as String
                val targetedShareIntent: Intent = second as Intent
                val logFile = File(AppContext.getApp().filesDir, ReportUtils.logFileName)
                if (logFile.exists()) {
                    val photoURI = FileProvider.getUriForFile(
                        AppContext.getApp(),
                        "$packageName.provider",
                        logFile
                    )
                    targetedShareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                }
                val chooser = Intent.createChooser(targetedShareIntent, activity.getString(R.string.action_report_not_work))
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(chooser)
            }
            else -> {
                // Any other kind expects p1 to be an a_2 and each cast below to hold.
                val appUpdateManager = first as x4.b
                val mainActivity = second as MainActivity
                val rootView = callback as View
                val updateInfo: a_2 = p1 as a_2
                ReportUtils.writeLog(
                    "check inner update avail = " + updateInfo.b + ", " +
                        updateInfo.a + ", inner min = " +
                        try {
                            // If the config read throws, 312 is logged in its place, and the
                            // branch below still runs.
                            RemoteConfig.getInstance().getLong("inner_min_version")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            312L
                        }
                )
                when (updateInfo.b) {
                    2 -> {
                        val update = updateInfo.a(m_2.a (1))  != null
                        // The flow with argument 1 starts only if a(m_2.a(1)) is non-null and
                        // inner_min_version is at least 439. A failed config read counts as not
                        // allowed, unlike the logged fallback.
                        val isUpdateAllowed = if (update) {
                            try {
                                RemoteConfig.getInstance().getLong("inner_min_version") >= 439
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                        } else {
                            false
                        }
                        if (isUpdateAllowed) {
                            (appUpdateManager as x4.f).a(updateInfo, 1, mainActivity)
                        } else {
                            // When c equals 11, the ready prompt is shown instead of starting the
                            // flow again.
                            val success = updateInfo.c == 11
                            if (success) {
                                AdLogger.showUpdateReady(rootView, mainActivity, appUpdateManager)
                            } else {
                                val androidUpdateSnackbarStateListener = AndroidUpdateSnackbarStateListener(rootView, mainActivity, appUpdateManager)
                                val updateManager = appUpdateManager as x4.f
                                // register the state listener on the manager's listener registry
                                synchronized(updateManager) {
                                    val registry: x4.d_2 = updateManager.b
                                    synchronized(registry) {
                                        registry.a.c("registerListener")
                                        registry.d.add(androidUpdateSnackbarStateListener)
                                        registry.a()
                                    }
                                }
                                updateManager.a(updateInfo, 0, mainActivity)
                            }
                        }
                    }
                    // Status 3 skips the config check. Any status other than 2 or 3 does nothing
                    // beyond the log line.
                    3 -> {
                        (appUpdateManager as x4.f).a(updateInfo, 1, mainActivity)
                    }
                }
            }
        }
    }
}
