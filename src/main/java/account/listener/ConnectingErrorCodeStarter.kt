/*
 * Runs error code collection for the connecting activity only while it is at least STARTED.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccountConnectingActivity

internal class ConnectingErrorCodeStarter(
    private val activity: AccountConnectingActivity
) {
    suspend operator fun invoke() {
        // Suspends until the activity is destroyed, restarting the collector after every stop.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ConnectingErrorCodeCollector(activity).invoke()
        }
    }
}
