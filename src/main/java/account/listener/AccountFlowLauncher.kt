package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccountActivity

/**
 * Helper class to launch the premium flow collection for AccountActivity.
 */
class AccountFlowLauncher(private val activity: AccountActivity) {

    suspend fun launch() {
        // Restarts collection of premiumFinishFlow each time the activity returns to STARTED; mode
        // 0 handles the refresh end.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.userViewModel.doneFlow.apply {
                collect(PremiumStatusCollector(activity, 0))
            }
        }
    }
}
