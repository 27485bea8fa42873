/*
 * Handles clicks on the plan screen, where the action code fixed at construction decides what any
 * click does. Code 0 closes the screen, code 1 starts a purchase, and code 2 or any other value
 * changes the activity's paymentType and then refreshes the selection.
 */
package app.web

import android.view.View
import app.dialog2.TrialConfirmDialogFragment
import app.flags.DebugFlags
import com.bumptech.glide.d_2
import com.mirarex.vpn.account.plan.AccChoosePlanActivity

class PlanClickListener(
    val action: Int,
    val activity: AccChoosePlanActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val debug = DebugFlags.enabled
                d_2.v("click_purchase_btn")
                // Payment type 44 first asks for confirmation through a dialog shown under tag
                // lc_dlg; every other type goes straight to createLink.
                if (activity.paymentType == 44) {
                    d_2.w("show_conform_dialog")
                    val supportFragmentManager = activity.supportFragmentManager
                    val dialog = TrialConfirmDialogFragment()
                    if (!dialog.isAdded) {
                        dialog.show(supportFragmentManager, "lc_dlg")
                    }
                    dialog.dismissHandler = io.nekohasekai.sfa.bg.b(activity, 5)
                } else {
                    activity.createLink()
                }
            }

            2 -> {
                // Code 2 selects type 44 and any code other than 0, 1 or 2 selects 36;
                // updatePaymentSelection runs after the assignment so it reads the new type.
                activity.paymentType = 44
                activity.updatePaymentSelection()
            }

            else -> {
                activity.paymentType = 36
                activity.updatePaymentSelection()
            }

        }
    }

}
