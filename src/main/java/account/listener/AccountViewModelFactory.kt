package account.listener

import androidx.lifecycle.ViewModelProvider
import com.mirarex.vpn.account.AccountActivity

/**
 * Helper class to provide the default ViewModel factory for AccountActivity.
 */
class AccountViewModelFactory(private val activity: AccountActivity) {

    /**
     * Read on each call, so it always returns the activity's current factory.
     */
    operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
