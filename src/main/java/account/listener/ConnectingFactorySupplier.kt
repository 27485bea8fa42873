/*
 * Hands back the connecting activity's default ViewModel provider factory, typed as Any, on every
 * invocation.
 */
package account.listener

import com.mirarex.vpn.account.AccountConnectingActivity

class ConnectingFactorySupplier(private val activity: AccountConnectingActivity): () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }

}
