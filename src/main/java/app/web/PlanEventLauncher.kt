/*
 * Collects the plan screen's payment link results only while the activity is at least STARTED,
 * restarting a fresh collector each time it returns there.
 */
package app.web

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.plan.AccChoosePlanActivity

class PlanEventLauncher(
    val activity: AccChoosePlanActivity
) {
    suspend fun collectEvents() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlanEventCollector(activity).collectEvents()
        }
    }
}
