/*
 * Collects the login view model's register result flow into a LoginFlowCollector created with the
 * value 1.
 */
package account.listener

import com.mirarex.vpn.account.AccLoginActivity
import account.GoogleSignInViewModel

internal class AccLoginRegisterResultCollector(
    private val activity: AccLoginActivity
) {
    /**
     * The cast throws unless loginViewModel holds a GoogleSignInViewModel.
     */
    suspend operator fun invoke() {
        (activity.loginViewModel.value as GoogleSignInViewModel)
            .registerResultFlow
            .collect(LoginFlowCollector(activity, 1))
    }
}
