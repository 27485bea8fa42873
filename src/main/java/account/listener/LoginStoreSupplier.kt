/*
 * Modes 0 and 2 return the login activity's ViewModelStore, and mode 1 or any other value returns
 * its default creation extras.
 */
package account.listener

import com.mirarex.vpn.account.AccLoginActivity

class LoginStoreSupplier(private val activity: AccLoginActivity, private val mode: Int): () -> Any {
    override fun invoke() = when (mode) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
