package account.listener

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.mirarex.vpn.account.AccountActivity

/**
 * Helper class to provide the default ViewModel store for AccountActivity.
 */
class AccountStoreProvider(private val activity: AccountActivity) {

    /**
     * Uses the activity's store, so ViewModels outlive configuration changes and are cleared when
     * it finishes.
     */
    operator fun invoke(): ViewModelStore = activity.viewModelStore
}

/**
 * Helper class to provide the default ViewModel creation extras for AccountActivity.
 */
class AccountStoreProviderAlt(private val activity: AccountActivity) {

    /**
     * Supplies the activity's default creation extras on each call.
     */
    operator fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
