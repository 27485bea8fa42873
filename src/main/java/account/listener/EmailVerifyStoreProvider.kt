package account.listener

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.mirarex.vpn.account.AccEmailVerifyActivity

/**
 * Helper class to provide the default ViewModel store for EmailVerifyActivity.
 */
class EmailVerifyStoreProvider(private val activity: AccEmailVerifyActivity) {

    /**
     * Uses the activity's store, so ViewModels survive configuration changes and are cleared when
     * it finishes.
     */
    operator fun invoke(): ViewModelStore = activity.viewModelStore
}

/**
 * Helper class to provide the default ViewModel creation extras for EmailVerifyActivity.
 */
class EmailVerifyStoreProviderAlt(private val activity: AccEmailVerifyActivity) {

    /**
     * Supplies the activity's default creation extras on each call.
     */
    operator fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
