package appsrouter

import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.appcompat.widget.SearchView
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity
import model.AppInfo
import prefs.Prefs
import prefs.RouterSettings
import java.util.Locale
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

    override fun call(): List<AppInfo> {
        val pm: PackageManager = activity.packageManager
        val allAllowed = RouterSettings.isAllSelectedSaved()
        val saved = Prefs.getString("key_allow_app_list_2460", "")
            .split(",").filter { !TextUtils.isEmpty(it) }.toSet()
        val apps = ArrayList<AppInfo>()
        for (info in pm.getInstalledApplications(0)) {
            if (info.packageName == activity.packageName || pm.getLaunchIntentForPackage(info.packageName) == null) {
                continue
            }
            val label = info.loadLabel(pm).toString()
            val app = AppInfo(info.packageName, label, info.loadIcon(pm), allAllowed || saved.contains(info.packageName))
            app.label = label
            apps.add(app)
        }
        apps.sortBy { it.label?.lowercase(Locale.getDefault()) }
        return apps
    }
}
