/*
 * Handles clicks on the start-trial screen: action 0 closes it, and any other action logs the
 * event and shows the trial confirmation dialog.
 */
package app.web

import android.view.View
import app.dialog2.TrialConfirmDialogFragment
import app.flags.DebugFlags
import com.bumptech.glide.d_2
import com.mirarex.vpn.account.plan.AccStartTrialActivity

class TrialClickListener(val action: Int, val activity: AccStartTrialActivity) : View.OnClickListener {
    /**
     * Takes the same two values in swapped order, so callers may pass the activity first.
     */
    constructor(activity: AccStartTrialActivity, action: Int) : this(action, activity)

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val defaultInt = AccStartTrialActivity.DEFAULT_INT3
                activity.finish()
            }

            else -> {
                val defaultInt = (AccStartTrialActivity.DEFAULT_INT3)
                val debug = DebugFlags.enabled
                // The dialog uses the same lc_dlg tag as PlanClickListener, but its dismiss
                // handler is built with argument 6 instead of 5.
                d_2.w("show_conform_dialog_trial")
                val supportFragmentManager = activity.supportFragmentManager
                val dialog = TrialConfirmDialogFragment()
                if (!dialog.isAdded) {
                    dialog.show(supportFragmentManager, "lc_dlg")
                }
                dialog.dismissHandler = io.nekohasekai.sfa.bg.b(activity, 6)

            }


        }
    }

}
