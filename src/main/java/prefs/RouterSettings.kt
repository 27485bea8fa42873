package prefs

/** Settings of the per-app routing screen (AppsRouterActivity). */
object RouterSettings {

    /** Whether "all apps" was saved for the tunnel; nothing saved means all apps. */
    @JvmStatic
    fun isAllSelectedSaved(): Boolean = Prefs.getBoolean("key_if_allowed_all_apps_2460", true)
}
