/*
 * Supplies the activity's default ViewModel factory whenever called, as a function object that
 * code expecting a factory supplier can invoke.
 */
package app.web

import androidx.lifecycle.ViewModelProvider
import com.mirarex.vpn.account.plan.AccChoosePlanActivity

class DefaultFactoryProvider(private val activity: AccChoosePlanActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
