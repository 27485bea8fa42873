/*
 * Exposes the login activity's default view model factory as a zero-argument function.
 */
package account.listener

import androidx.lifecycle.ViewModelProvider
import com.mirarex.vpn.account.AccLoginActivity

internal class AccLoginFactoryGetter(
    private val activity: AccLoginActivity
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        // The property is read on each call rather than captured at construction.
        return activity.defaultViewModelProviderFactory
    }
}
