/*
 * Feeds the one-time login view model's statusFlow into ActivityFlowCollector with code 1,
 * collecting only while the activity is at least STARTED. Collection starts again on each return
 * to STARTED, and execute() stays suspended until the lifecycle reaches DESTROYED.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccLoginOnetimeActivity
import f7.ActivityFlowCollector

suspend fun loginOnetimeLifecycle(activity: AccLoginOnetimeActivity) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
    activity.onetimeViewModel.statusFlow.collect(ActivityFlowCollector(activity, 1))
}

/** The launcher as the activity calls it: execute() runs loginOnetimeLifecycle. */
class LoginOnetimeLifecycleLauncher(private val activity: AccLoginOnetimeActivity) {
    suspend fun execute() = loginOnetimeLifecycle(activity)
}
