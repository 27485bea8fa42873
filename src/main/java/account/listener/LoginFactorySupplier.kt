/*
 * Returns the login activity's default ViewModel provider factory, typed as Any, on each
 * invocation.
 */
package account.listener

import com.mirarex.vpn.account.AccLoginActivity

class LoginFactorySupplier(private val activity: AccLoginActivity): () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }

}
