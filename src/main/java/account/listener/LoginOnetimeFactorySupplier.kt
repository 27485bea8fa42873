/*
 * Each time it is invoked, returns the one-time login activity's default ViewModel provider
 * factory, typed as Any.
 */
package account.listener

import com.mirarex.vpn.account.AccLoginOnetimeActivity

class LoginOnetimeFactorySupplier(private val activity: AccLoginOnetimeActivity): () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }

}
