/*
 * While the settings activity is at least STARTED, collects the account view model's
 * deleteResultFlow into ActivityFlowCollector with code 2. Collection restarts on each return to
 * STARTED, and the call stays suspended until the activity is destroyed.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccountSettingsActivity
import f7.ActivityFlowCollector

suspend fun settingsLifecycle(activity: AccountSettingsActivity) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
    val model = activity.accountViewModel.value
    model.deleteResultFlow.collect(ActivityFlowCollector(activity, 2))
}
