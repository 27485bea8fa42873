/*
 * Keeps a ConnectingStateCollector running on the connecting activity while it is STARTED.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccountConnectingActivity

internal class ConnectingStateStarter(
    private val activity: AccountConnectingActivity
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Falling below STARTED cancels this block, which ends the collect call.
            ConnectingStateCollector(activity).collect()
        }
    }
}
