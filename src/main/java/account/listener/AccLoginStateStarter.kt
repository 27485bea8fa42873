/*
 * Keeps a LoginStateCollector running on the login activity while it is STARTED.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccLoginActivity

internal class AccLoginStateStarter(
    private val activity: AccLoginActivity
) {
    /** The name AccLoginActivity calls. */
    suspend fun execute() = invoke()

    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new collector is built each time the block restarts after a stop.
            LoginStateCollector(activity).invoke()
        }
    }
}
