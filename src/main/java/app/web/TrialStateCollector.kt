/*
 * Feeds each value of the view model's paymentLinkLoadingFlow to a TrialFlowCollector with action
 * 0, suspending while the flow is collected.
 */
package app.web

import com.mirarex.vpn.account.plan.AccStartTrialActivity

class TrialStateCollector(val activity: AccStartTrialActivity) {
    suspend fun collectState() {
        val defaultInt = AccStartTrialActivity.DEFAULT_INT3
        activity.getViewModel().paymentLinkLoadingFlow.collect(TrialFlowCollector(0, activity))
    }
}
