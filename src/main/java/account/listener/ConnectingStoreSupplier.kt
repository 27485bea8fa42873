/*
 * Chooses by mode what to take from the connecting activity: modes 0 and 2 return its
 * ViewModelStore, and mode 1 or any other value, such as 3, returns its default creation extras.
 */
package account.listener

import com.mirarex.vpn.account.AccountConnectingActivity

class ConnectingStoreSupplier(private val activity: AccountConnectingActivity, private val mode: Int): () -> Any {
    override fun invoke() = when (mode) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
