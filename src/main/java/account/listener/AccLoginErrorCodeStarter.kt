/*
 * Keeps the login error code collector running only while the activity is at least STARTED.
 */
package account.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mirarex.vpn.account.AccLoginActivity

internal class AccLoginErrorCodeStarter(
    private val activity: AccLoginActivity
) {
    /** The name AccLoginActivity calls. */
    suspend fun execute() = invoke()

    suspend operator fun invoke() {
        // repeatOnLifecycle cancels the block on stop and reruns it with a new collector on each
        // return to STARTED.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AccLoginErrorCodeCollector(activity).invoke()
        }
    }
}
