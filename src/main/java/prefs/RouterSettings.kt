package prefs

import android.content.Context
import android.content.pm.PackageManager
import model.AppInfo
import java.util.Locale

/** Settings of the per-app routing screen (AppsRouterActivity). */
object RouterSettings {

    private const val KEY_ALL_APPS = "key_if_allowed_all_apps_2460"
    private const val KEY_APP_LIST = "key_allow_app_list_2460"

    /** Whether "all apps" was saved for the tunnel; nothing saved means all apps. */
    @JvmStatic
    fun isAllSelectedSaved(): Boolean = Prefs.getBoolean(KEY_ALL_APPS, true)

    @JvmStatic
    fun setAllSelected(all: Boolean) = Prefs.putBoolean(KEY_ALL_APPS, all)

    /** The saved package list (comma-joined, trailing comma, as AppsRouterActivity writes it). */
    @JvmStatic
    fun savedApps(): Set<String> = Prefs.getString(KEY_APP_LIST, "").split(",").filter { it.isNotEmpty() }.toSet()

    @JvmStatic
    fun saveApps(packages: Collection<String>) = Prefs.putString(KEY_APP_LIST, packages.joinToString("") { "$it," })

    @JvmStatic
    fun clearApps() = Prefs.remove(KEY_APP_LIST)

    /**
     * The launchable installed apps (this app left out), sorted by name, each marked selected when
     * every app is allowed or its package is in the saved list. Blocking: run it off the main thread.
     */
    @JvmStatic
    fun installedApps(context: Context): List<AppInfo> {
        val pm: PackageManager = context.packageManager
        val allAllowed = isAllSelectedSaved()
        val saved = savedApps()
        val apps = ArrayList<AppInfo>()
        for (info in pm.getInstalledApplications(0)) {
            if (info.packageName == context.packageName || pm.getLaunchIntentForPackage(info.packageName) == null) {
                continue
            }
            val label = info.loadLabel(pm).toString()
            val app = AppInfo(info.packageName, label, info.loadIcon(pm), allAllowed || saved.contains(info.packageName))
            app.label = label
            app.applicationInfo = info
            apps.add(app)
        }
        apps.sortBy { it.label?.lowercase(Locale.getDefault()) }
        return apps
    }
}
