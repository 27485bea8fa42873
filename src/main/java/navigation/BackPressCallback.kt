package navigation

import androidx.activity.OnBackPressedCallback
import app.ads.cache.AdCacheManager
import app.push.CallbackDispatcher
import com.norvitix.vpn.free.proxy.main.ConnReportActivity
import com.norvitix.vpn.free.proxy.main.MainActivity
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity

/**
 * Back handling of the app's screens; kind picks the screen the target must be. 0: the apps router
 * saves the choice and closes; 1: the connection report shows the start ad and closes after it;
 * 2: the main screen goes to the background instead of being destroyed.
 */
class BackPressCallback(val target: Any, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> (target as AppsRouterActivity).saveAllowedApps()
            1 -> {
                val activity = target as ConnReportActivity
                AdCacheManager.getInstance().showStartAd(activity, CallbackDispatcher(activity, 28))
            }
            else -> (target as MainActivity).moveTaskToBack(true)
        }
    }
}
