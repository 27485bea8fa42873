/*
 * Collects the login view model's error code flow, handing each value to a LoginFlowCollector
 * created with the value 2.
 */
package account.listener

import com.mirarex.vpn.account.AccLoginActivity
import account.GoogleSignInViewModel

internal class AccLoginErrorCodeCollector(
    private val activity: AccLoginActivity
) {
    /**
     * Throws ClassCastException unless loginViewModel holds a GoogleSignInViewModel.
     */
    suspend operator fun invoke() {
        (activity.loginViewModel.value as GoogleSignInViewModel)
            .errorCodeFlow
            .collect(LoginFlowCollector(activity, 2))
    }
}
