package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccEmailVerifyActivity

/**
 * Helper class to launch the send email status flow collection for EmailVerifyActivity.
 */
class EmailVerifyStateLauncher2(private val activity: AccEmailVerifyActivity) {

    /** The name AccEmailVerifyActivity calls. */
    suspend fun execute() = launch()

    suspend fun launch() {
        // Collects only while the activity is at least STARTED; each restart creates a new mode 2
        // collector.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.oneTimeViewModel.value.apply {
                val v = sendEmailStatusFlow.apply { }
                v.collect(EmailVerifyFlowCollector(activity, 2))
            }
        }
    }
}
