/*
 * Runs Google Sign-In for AccountConnectingActivity and the navigation that follows it.
 * AccountConnectingTask first looks for a cached Google account. If one exists, the activity is
 * told of success at once. Otherwise, while the activity is in the foreground, it starts the
 * sign-in intent through the activity's resultLauncher, so the outcome comes back to the activity.
 * AccountConnectingFinishTask then opens MainActivity, may also open AccStartTrialActivity
 * depending on e.B(), and finishes the connecting screen.
 */
package account.listener

import android.content.Intent
import app.report.ReportUtils
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.mirarex.vpn.account.AccountConnectingActivity
import com.mirarex.vpn.account.plan.AccStartTrialActivity
import com.norvitix.vpn.free.proxy.main.MainActivity

/**
 * Helper class to handle the Google Sign-In logic for AccountConnectingActivity.
 */
class AccountConnectingTask(private val activity: AccountConnectingActivity) {

    fun run() {
        // A non-null last signed-in account means no sign-in screen is needed.
        val googleSignIn = GoogleSignIn.getLastSignedInAccount(activity)
        if (googleSignIn != null) {
            ReportUtils.writeLog("acc email = ${googleSignIn.email}, id = ${googleSignIn.id}, ${googleSignIn.displayName}")
            activity.onSignInSuccess()
        } else {
            try {
                // In the background the attempt counts as failed at once rather than waiting.
                if (activity.isForeground) {
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build()
                    val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
                    activity.resultLauncher.launch(mGoogleSignInClient.signInIntent)
                    d_2.w("google_old_sign_start")
                } else {
                    activity.onSignInFailed()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                activity.onSignInFailed()
            }
        }
    }
}

/**
 * Helper class to handle navigation for AccountConnectingActivity.
 */
class AccountConnectingFinishTask(private val activity: AccountConnectingActivity) {

    fun run() {
        // In the background nothing happens, not even finish().
        if (activity.isForeground) {
            MainActivity.launch(activity)
            if (e.B()) {
                activity.startActivity(Intent(activity, AccStartTrialActivity::class.java))
            }
            activity.finish()
        }
    }
}
