/*
 * Handles taps on the account settings screen, with the action code fixed at construction picking
 * the behaviour. Code 0 closes the screen and 1 passes the activity to ReportUtils.sendReport.
 * Code 2 asks for confirmation before deleting the account, and any other code asks for
 * confirmation before logging out. Each confirmation shows a new dialog fragment and attaches the
 * work as a lambda that runs when the dialog calls it.
 */
package account.listener

import android.view.View
import app.dialog2.ChoiceDialogFragment
import app.dialog2.PrimaryDialogFragment
import app.report.ReportUtils
import com.bumptech.glide.e
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.mirarex.vpn.account.AccountSettingsActivity
import prefs.Prefs

class SettingsClickListener(private val activity: AccountSettingsActivity, private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {//back
                activity.finish()
            }
            1 -> {
                ReportUtils.sendReport(activity)
            }
            2 -> {//delete account
                val fragmentMgr = activity.supportFragmentManager
                val fragment = ChoiceDialogFragment()
                if (!fragment.isAdded) fragment.show(fragmentMgr, "dc_dlg")
                // The lambda is assigned right after show(). The view model is fetched from
                // activity.accountViewModel only when the callback runs, and the delete action is
                // launched on it then.
                fragment.callback = {
                    val model = activity.accountViewModel.value
                    model.launchDeleteAccountAction()
                }
            }
            else -> {//log out
                val fragmentMgr = activity.supportFragmentManager
                val fragment = PrimaryDialogFragment()
                if (!fragment.isAdded) fragment.show(fragmentMgr, "lc_dlg")
                // Local login data is cleared through e first. Google sign-out runs only when both
                // the stored Google email and id are non-empty, after which both keys are removed
                // so a later log-out skips this step. The screen then closes whether or not a
                // Google account was linked.
                fragment.holder = {
                    e.clearLoginData()
                    val email = Prefs.getString("key_google_sign_in_email", "")
                    if (email.isNotEmpty() && Prefs.getString("key_google_sign_in_id", "").isNotEmpty()) {
                        // The client uses the default sign-in options with an email request.
                        // signOut() returns a Task that is not waited on before the prefs keys are
                        // removed.
                        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
                        val client = GoogleSignIn.getClient(activity, options)
                        client.signOut()
                        Prefs.remove("key_google_sign_in_email")
                        Prefs.remove("key_google_sign_in_id")
                    }
                    activity.finish()
                }
            }
        }
    }

}
