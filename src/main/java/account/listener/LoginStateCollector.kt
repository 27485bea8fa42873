package account.listener

import com.mirarex.vpn.account.AccLoginActivity

/**
 * Helper class to collect the login result flow for AccLoginActivity.
 */
class LoginStateCollector(private val activity: AccLoginActivity) {

    /** The name AccLoginStateStarter calls. */
    suspend operator fun invoke() = collect()

    suspend fun collect() {
        activity.loginViewModel.value.apply {
            val v = loginResultFlow.apply { }
            // Suspends while collecting and returns only if loginResultFlow completes; mode 0.
            v.collect(LoginFlowCollector(activity, 0))
        }
    }
}
