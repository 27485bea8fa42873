/*
 * On every invocation, returns the settings activity's default ViewModel provider factory, typed
 * as Any.
 */
package account.listener

import com.mirarex.vpn.account.AccountSettingsActivity

class SettingsFactorySupplier(private val activity: AccountSettingsActivity): () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }

}
