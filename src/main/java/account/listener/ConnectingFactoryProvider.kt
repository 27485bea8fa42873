/*
 * Each time it is invoked, returns the connecting activity's default ViewModel provider factory,
 * typed as Any.
 */
package account.listener

import com.mirarex.vpn.account.AccountConnectingActivity

class ConnectingFactoryProvider(private val activity: AccountConnectingActivity): () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }

}
