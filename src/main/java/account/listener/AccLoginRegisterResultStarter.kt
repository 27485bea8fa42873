/*
 * Runs register result collection for the login activity only while it is at least STARTED.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccLoginActivity

internal class AccLoginRegisterResultStarter(
    private val activity: AccLoginActivity
) {
    /** The name AccLoginActivity calls. */
    suspend fun execute() = invoke()

    suspend operator fun invoke() {
        // The block is cancelled on stop and rerun, with a new collector, after each restart.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AccLoginRegisterResultCollector(activity).invoke()
        }
    }
}
