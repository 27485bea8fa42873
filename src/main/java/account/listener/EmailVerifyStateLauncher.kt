/*
 * Follows the same pattern as the status launcher, but for stateFlow with collector code 1.
 * Collection runs only while the activity is STARTED and restarts after each stop, and execute()
 * does not return until the lifecycle is destroyed.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccEmailVerifyActivity

suspend fun emailVerifyState(activity: AccEmailVerifyActivity) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
    activity.emailViewModel.stateFlow.collect(EmailVerifyFlowCollector(activity, 1))
}

/** The launcher as the activity calls it: execute() runs emailVerifyState. */
class EmailVerifyStateLauncher(private val activity: AccEmailVerifyActivity) {
    suspend fun execute() = emailVerifyState(activity)
}
