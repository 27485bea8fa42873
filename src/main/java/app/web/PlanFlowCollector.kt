/*
 * Reacts to values from the plan screen's view model flows: action 0 handles the loading flag, any
 * other action handles the payment link result. PlanStateCollector uses action 0 and
 * PlanEventCollector uses action 1. On a true result with a non-empty link it opens the link, in
 * the in-app web view or an external viewer depending on paymentType, then clears the link and
 * records the click in preferences.
 */
package app.web

import android.content.Intent
import android.net.Uri
import app.binding.ActivityChoosePlanBinding
import app.flags.DebugFlags
import app.prefs.Prefs
import com.bumptech.glide.d_2
import com.mirarex.vpn.account.plan.AccChoosePlanActivity
import com.mirarex.vpn.account.plan.AccWebViewActivity
import kotlinx.coroutines.flow.FlowCollector

class PlanFlowCollector(
    val action: Int,
    val activity: AccChoosePlanActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                // Values must be Booleans, or the cast throws ClassCastException; true shows the
                // loading view (0 is VISIBLE), false hides it (8 is GONE).
                if (value as Boolean) {
                    val loadingView = (activity.getBinding() as ActivityChoosePlanBinding).loadingView
                    loadingView.setVisibility(0)
                } else {
                    val loadingView = (activity.getBinding() as ActivityChoosePlanBinding).loadingView
                    loadingView.setVisibility(8)
                }
            }

            else -> {
                // A false result, or a true one while the link is empty, does nothing.
                if (value as Boolean) {
                    val defaultInt = AccChoosePlanActivity.DEFAULT_INT2
                    if (activity.getViewModel().paymentLink.length > 0) {
                        // Type 36 opens the link in AccWebViewActivity through resultLauncher, so
                        // the activity gets a result back; any other type hands the URL to
                        // whichever app handles ACTION_VIEW.
                        if (activity.paymentType == 36) {
                            val newIntent = Intent(
                                activity,
                                AccWebViewActivity::class.java
                            )
                            newIntent.putExtra(
                                "key_url",
                                activity.getViewModel().paymentLink
                            )
                            activity.resultLauncher.launch(newIntent)
                        } else {
                            val paymentLink = activity.getViewModel().paymentLink
                            val intent = Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(paymentLink)
                            )
                            // If startActivity throws, for example when no app handles the URL,
                            // the exception is printed and an equivalent intent is started;
                            // 268435456 is the value of Intent.FLAG_ACTIVITY_NEW_TASK.
                            try {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val fallbackIntent = Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(paymentLink)
                                )
                                fallbackIntent.addFlags(268435456)
                                activity.startActivity(fallbackIntent)
                            }
                        }
                        // Both launch paths reach here; clearing the link means a repeated true
                        // result skips the launch until the view model sets a new link.
                        val viewModel = activity.getViewModel()
                        viewModel.paymentLink = ""
                        val debug = DebugFlags.enabled
                        d_2.v("open_link_in_browser")
                        // Records that the purchase button once led to an opened link and when, in
                        // epoch milliseconds.
                        Prefs.putBoolean("key_ever_click_purchase_btn", true)
                        Prefs.putLong("key_last_click_purchase_btn_ms", System.currentTimeMillis())
                    }
                }
            }
        }
    }
}
