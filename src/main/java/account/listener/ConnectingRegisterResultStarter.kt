/*
 * Runs register result collection for the connecting activity only while it is at least STARTED.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccountConnectingActivity

internal class ConnectingRegisterResultStarter(
    private val activity: AccountConnectingActivity
) {
    suspend operator fun invoke() {
        // The block is cancelled on stop and rerun with a new collector.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ConnectingRegisterResultCollector(activity).invoke()
        }
    }
}
