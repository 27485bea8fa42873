/*
 * Reacts to the start-trial screen's view model flows: action 0 toggles the loading view, any
 * other action opens a ready payment link. Unlike PlanFlowCollector, the link always goes to an
 * external ACTION_VIEW handler whatever the payment type, and once it is opened the screen closes.
 */
package app.web

import android.content.Intent
import android.net.Uri
import app.binding.ActivityStartTrialBinding
import app.flags.DebugFlags
import app.prefs.Prefs
import com.bumptech.glide.d_2
import com.mirarex.vpn.account.plan.AccStartTrialActivity
import kotlinx.coroutines.flow.FlowCollector

class TrialFlowCollector(val action: Int, val activity: AccStartTrialActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (action){
            0 -> {
                // Values must be Booleans, or the cast throws; true shows the loading view (0 is
                // VISIBLE), false hides it (8 is GONE).
                if (value as Boolean) {
                    val loadingView = (activity.getBinding() as ActivityStartTrialBinding).loadingView
                    loadingView.setVisibility(0)
                } else {
                    val loadingView = (activity.getBinding() as ActivityStartTrialBinding).loadingView
                    loadingView.setVisibility(8)
                }

            }

            else -> {
                if (value as Boolean) {
                    val defaultInt = AccStartTrialActivity.DEFAULT_INT3
                    // An empty link means nothing is ready, so the true result is ignored and the
                    // screen stays open.
                    if (activity.getViewModel().paymentLink.length > 0) {
                        val paymentLink = activity.getViewModel().paymentLink
                        val intent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(paymentLink)
                        )
                        // On failure the exception is printed and an equivalent intent is started;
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
                        // Clearing the link keeps a repeated true result from opening the same URL
                        // again.
                        val viewModel = activity.getViewModel()
                        viewModel.paymentLink = ""
                        val debug = DebugFlags.enabled
                        d_2.w("open_link_in_browser_trial")
                        Prefs.putBoolean("key_ever_click_purchase_btn", true)
                        Prefs.putLong("key_last_click_purchase_btn_ms", System.currentTimeMillis())
                        // finish() comes last, after the link is cleared and both preferences are
                        // written.
                        activity.finish()
                    }

                }
            }

        }
    }
}
