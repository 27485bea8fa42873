/*
 * Feeds each value of the view model's paymentLinkResultFlow to a PlanFlowCollector with action 1,
 * suspending while the flow is collected.
 */
package app.web

import com.mirarex.vpn.account.plan.AccChoosePlanActivity

class PlanEventCollector(
    val activity: AccChoosePlanActivity
) {
    suspend fun collectEvents() {
        val defaultInt = AccChoosePlanActivity.DEFAULT_INT2
        activity.getViewModel().paymentLinkResultFlow.collect(PlanFlowCollector(1, activity))
    }
}
