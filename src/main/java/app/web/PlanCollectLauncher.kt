/*
 * Collects the plan screen's loading state only while the activity is at least STARTED, cancelling
 * the collection when it drops below and starting a fresh one each time it returns.
 */
package app.web

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.plan.AccChoosePlanActivity

class PlanCollectLauncher(
    val activity: AccChoosePlanActivity
) {
    suspend fun collectStates() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlanStateCollector(activity).collectState()
        }
    }

}
