/*
 * Runs a callback whose job is picked by kind. Kinds 0 and 1 open a share chooser for a prepared
 * report intent, attaching the log file from filesDir through a FileProvider when it exists. Any
 * other kind treats its argument as an AppUpdateInfo. It logs the update state through
 * ReportUtils.writeLog. Then, depending on availability, the allowed update type, install status
 * and the remote inner_min_version, it starts an update flow, shows the ready prompt, or registers
 * an AndroidUpdateSnackbarStateListener before starting a flow.
 */
package app.report

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.core.content.FileProvider
import com.mirarex.vpn.base.R
import com.norvitix.vpn.free.proxy.main.MainActivity
import app.config.RemoteConfig
import java.io.File
import util.AppContext
import logging.AdLogger
import rc.AndroidUpdateSnackbarStateListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

/**
 * The meanings of first, second and callback depend on kind: package name, intent and Activity for
 * kinds 0 and 1; AppUpdateManager, MainActivity and root View otherwise.
 */
class ReportAction(
    val first: Any?,
    val second: Any?,
    val callback: KeyEvent.Callback,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * For kinds 0 and 1, p1 is not used.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { //SEND_REPORT
                val activity = callback as Activity
                val packageName: String =  first as String
                val targetedShareIntent: Intent = second as Intent
                val logFile = File(AppContext.getApp().filesDir, ReportUtils.logFileName)
                // Without a log file, the intent is shared with no attachment.
                if (logFile.exists()) {
                    // FileProvider.getUriForFile throws IllegalArgumentException if no provider
                    // with the authority "<package>.provider" covers this file.
                    val photoURI = FileProvider.getUriForFile(
                        AppContext.getApp(),
                        "$packageName.provider",
                        logFile
                    )
                    targetedShareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                }
                val chooser = Intent.createChooser(targetedShareIntent, activity.getString(R.string.action_report_not_work))
                // The read-permission flag lets the chosen app open the attached content URI.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(chooser)
            }
            // Kind 1 repeats kind 0 step for step.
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
                // Any other kind expects p1 to be an AppUpdateInfo and each cast below to hold.
                val appUpdateManager = first as AppUpdateManager
                val mainActivity = second as MainActivity
                val rootView = callback as View
                val updateInfo: AppUpdateInfo = p1 as AppUpdateInfo
                // If the config read fails, the logged value falls back to 312, for example "check
                // inner update avail = 2, 500, inner min = 312".
                ReportUtils.writeLog(
                    "check inner update avail = " + updateInfo.updateAvailability() + ", " +
                        updateInfo.availableVersionCode() + ", inner min = " +
                        try {
                            RemoteConfig.getInstance().getLong("inner_min_version")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            312L
                        }
                )
                // Availability values other than 2 and 3 do nothing beyond the log line.
                when (updateInfo.updateAvailability()) {
                    2 -> {
                        val update = updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))
                        // The flow with argument 1 starts only if that update type is allowed and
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
                            appUpdateManager.startUpdateFlow(updateInfo, mainActivity, AppUpdateOptions.defaultOptions(1))
                        } else {
                            // When the install status is 11, the ready prompt is shown instead of starting the
                            // flow again.
                            val success = updateInfo.installStatus() == 11
                            if (success) {
                                AndroidUpdateSnackbarStateListener.showUpdateReady(rootView, mainActivity, appUpdateManager)
                            } else {
                                // The listener is registered before the flow with argument 0
                                // starts, so state changes during that flow reach it.
                                val androidUpdateSnackbarStateListener = AndroidUpdateSnackbarStateListener(rootView, mainActivity, appUpdateManager)
                                // register the state listener on the manager's listener registry
                                appUpdateManager.registerListener(androidUpdateSnackbarStateListener)
                                appUpdateManager.startUpdateFlow(updateInfo, mainActivity, AppUpdateOptions.defaultOptions(0))
                            }
                        }
                    }
                    3 -> {
                        // This path starts the flow with argument 1 without checking the allowed
                        // type or inner_min_version.
                        appUpdateManager.startUpdateFlow(updateInfo, mainActivity, AppUpdateOptions.defaultOptions(1))
                    }
                }
            }
        }
    }
}
