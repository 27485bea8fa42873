package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccEmailVerifyActivity

/**
 * Helper class to launch the login attempts flow collection for EmailVerifyActivity.
 */
class EmailVerifyFlowLauncher(private val activity: AccEmailVerifyActivity) {

    /** The name AccEmailVerifyActivity calls. */
    suspend fun execute() = launch()

    suspend fun launch() {
        // Collects loginAttemptsFlow only while the activity is at least STARTED; it is cancelled
        // below that and restarted in mode 3.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.oneTimeViewModel.value.apply {
                val v = loginAttemptsFlow.apply { }
                v.collect(EmailVerifyFlowCollector(activity, 3))
            }
        }
    }
}
