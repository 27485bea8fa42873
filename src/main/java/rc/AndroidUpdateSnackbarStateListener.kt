package rc

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.mirarex.vpn.base.R

/**
 * Follows a flexible in-app update: once it is downloaded, a snackbar on [rootView] offers the
 * restart that installs it, and this listener unregisters itself.
 */
class AndroidUpdateSnackbarStateListener(
    private val rootView: View,
    private val activity: Activity,
    private val appUpdateManager: AppUpdateManager,
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.unregisterListener(this)
            showUpdateReady(rootView, activity, appUpdateManager)
        }
    }

    companion object {
        /** The "update downloaded" snackbar; its action installs the update (app restart). */
        @JvmStatic
        fun showUpdateReady(rootView: View, activity: Activity, appUpdateManager: AppUpdateManager) {
            if (activity.isFinishing) return
            Snackbar.make(rootView, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.update_restart) { appUpdateManager.completeUpdate() }
                .show()
        }
    }
}
