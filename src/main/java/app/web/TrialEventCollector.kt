/*
 * Feeds each value of the view model's paymentLinkResultFlow to a TrialFlowCollector with action
 * 1, suspending while the flow is collected.
 */
package app.web

import com.mirarex.vpn.account.plan.AccStartTrialActivity

class TrialEventCollector(val activity: AccStartTrialActivity) {
    suspend fun collectEvents() {
        val defaultInt = AccStartTrialActivity.DEFAULT_INT3
        activity.getViewModel().paymentLinkResultFlow.collect(TrialFlowCollector(1, activity))
    }
}
