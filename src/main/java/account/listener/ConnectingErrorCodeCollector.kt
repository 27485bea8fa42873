/*
 * Collects the connecting screen's error code flow into a ConnectingFlowCollector created with the
 * value 2.
 */
package account.listener

import com.mirarex.vpn.account.AccountConnectingActivity
import account.GoogleSignInViewModel

internal class ConnectingErrorCodeCollector(
    private val activity: AccountConnectingActivity
) {
    /**
     * The cast throws unless accountViewModel holds a GoogleSignInViewModel.
     */
    suspend operator fun invoke() {
        (activity.accountViewModel.value as GoogleSignInViewModel)
            .errorCodeFlow
            .collect(ConnectingFlowCollector(activity, 2))
    }
}
