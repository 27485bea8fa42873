package account.listener

import com.mirarex.vpn.account.AccountConnectingActivity

/**
 * Helper class to collect the login result flow for AccountConnectingActivity.
 */
class ConnectingStateCollector(private val activity: AccountConnectingActivity) {

    suspend fun collect() {
        activity.accountViewModel.value.apply {
            val v = loginResultFlow.apply { }
            // Suspends while collecting and returns only if loginResultFlow completes; results go
            // to mode 0.
            v.collect(ConnectingFlowCollector(activity, 0))
        }
    }
}
