/*
 * Waits a fixed three seconds, then makes the start-trial screen's delayed view visible (0 is
 * VISIBLE); unlike DelayedShowTask, the wait never varies.
 */
package app.web

import app.binding.ActivityStartTrialBinding
import com.mirarex.vpn.account.plan.AccStartTrialActivity
import kotlinx.coroutines.delay

class TrialDelayedShowTask(
    val activity: AccStartTrialActivity
) {
    suspend fun show() {
        delay(3000L)
        val defaultInt = AccStartTrialActivity.DEFAULT_INT3
        val delayedView = (activity.getBinding() as ActivityStartTrialBinding).delayedView
        delayedView.setVisibility(0)
    }
}
