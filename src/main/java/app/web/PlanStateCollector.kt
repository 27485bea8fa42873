/*
 * Feeds each value of the view model's paymentLinkLoadingFlow to a PlanFlowCollector with action
 * 0, suspending while the flow is collected.
 */
package app.web

import com.mirarex.vpn.account.plan.AccChoosePlanActivity

class PlanStateCollector(
    val activity: AccChoosePlanActivity
) {
    suspend fun collectState() {
        val defaultInt = AccChoosePlanActivity.DEFAULT_INT2
        activity.getViewModel().paymentLinkLoadingFlow.collect(PlanFlowCollector(0, activity))
    }
}
