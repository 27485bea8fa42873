package appsrouter

import androidx.appcompat.widget.SearchView
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity
import model.AppInfo
import prefs.RouterSettings
import java.util.concurrent.Callable

/**
 * Closing the search shows the whole list again. As a Callable it reads the launchable installed
 * apps (this app left out), sorted by name, each marked selected when every app is allowed or its
 * package is in the saved list (key_allow_app_list_2460, comma-joined). It runs off the main thread.
 */
class SearchCloseListener(val activity: AppsRouterActivity) : SearchView.OnCloseListener,
    Callable<List<AppInfo>> {

    override fun onClose(): Boolean {
        activity.filterApps("")
        return false
    }

    override fun call(): List<AppInfo> = RouterSettings.installedApps(activity)
}
