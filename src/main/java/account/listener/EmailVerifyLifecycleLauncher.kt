/*
 * Collects the email view model's statusFlow into an EmailVerifyFlowCollector with code 0 only
 * while the activity is at least STARTED. repeatOnLifecycle starts collecting again on each return
 * to STARTED, cancels it on stop, and keeps the caller suspended until the activity is destroyed.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccEmailVerifyActivity

suspend fun emailVerifyLifecycle(activity: AccEmailVerifyActivity
) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
    activity.emailViewModel.statusFlow.collect(EmailVerifyFlowCollector(activity, 0))
}

/** The launcher as the activity calls it: execute() runs emailVerifyLifecycle. */
class EmailVerifyLifecycleLauncher(private val activity: AccEmailVerifyActivity) {
    suspend fun execute() = emailVerifyLifecycle(activity)
}
