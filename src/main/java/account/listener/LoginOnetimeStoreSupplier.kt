/*
 * Mode 0 returns the one-time login activity's ViewModelStore, and every other mode returns its
 * default creation extras.
 */
package account.listener

import com.mirarex.vpn.account.AccLoginOnetimeActivity

class LoginOnetimeStoreSupplier(private val activity: AccLoginOnetimeActivity, private val mode: Int): () -> Any {
    override fun invoke() = when (mode) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }

}
