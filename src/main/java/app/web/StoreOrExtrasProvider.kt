/*
 * Returns the activity's ViewModelStore for index 0 and its default CreationExtras for any other
 * index, as a function object.
 */
package app.web

import com.mirarex.vpn.account.plan.AccChoosePlanActivity

class StoreOrExtrasProvider(
    val index: Int,
    private val activity: AccChoosePlanActivity
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore

            else -> activity.defaultViewModelCreationExtras
        }
    }
}
