package account.listener

import androidx.lifecycle.ViewModelProvider
import com.mirarex.vpn.account.AccEmailVerifyActivity

/**
 * Helper class to provide the default ViewModel factory for EmailVerifyActivity.
 */
class EmailVerifyViewModelFactory(private val activity: AccEmailVerifyActivity) {

    /**
     * Returns the activity's own default factory; nothing is created or cached here.
     */
    operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
