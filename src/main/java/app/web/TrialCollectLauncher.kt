/*
 * Collects the start-trial screen's loading state only while the activity is at least STARTED,
 * restarting a fresh collector each time it returns there.
 */
package app.web

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.plan.AccStartTrialActivity

class TrialCollectLauncher( val activity: AccStartTrialActivity) {
    suspend fun collectStates() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TrialStateCollector(activity).collectState()
        }
    }
}
