package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccountActivity

/**
 * Helper class to launch the sign-out flow collection for AccountActivity.
 */
class AccountDialogLauncher(private val activity: AccountActivity) {

    suspend fun launch() {
        // Same lifecycle scoping as the premium flow; mode 1 sends emissions to the sign-out
        // branch.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.userViewModel.loginResultFlow.apply {
                collect(PremiumStatusCollector(activity, 1))
            }
        }
    }
}
