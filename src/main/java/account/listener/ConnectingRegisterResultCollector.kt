/*
 * Collects the connecting screen's register result flow into a ConnectingFlowCollector created
 * with the value 1.
 */
package account.listener

import com.mirarex.vpn.account.AccountConnectingActivity
import account.GoogleSignInViewModel

internal class ConnectingRegisterResultCollector(
    private val activity: AccountConnectingActivity
) {
    /**
     * The cast throws unless accountViewModel holds a GoogleSignInViewModel.
     */
    suspend operator fun invoke() {
        (activity.accountViewModel.value as GoogleSignInViewModel)
            .registerResultFlow
            .collect(ConnectingFlowCollector(activity, 1))
    }
}
