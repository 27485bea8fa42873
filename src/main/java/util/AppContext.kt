package util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Holder of the running Application. config.AppConfig.onCreate calls [init]; before that (or in a
 * process where it never ran) the Application is read from the framework's ActivityThread.
 * [activities] lists the activities that are started and not yet stopped, oldest first.
 */
object AppContext {

    @Volatile
    private var app: Application? = null

    private val startedActivities = ArrayList<Activity>()

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            synchronized(startedActivities) {
                if (!startedActivities.contains(activity)) startedActivities.add(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            synchronized(startedActivities) { startedActivities.remove(activity) }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(startedActivities) { startedActivities.remove(activity) }
        }
    }

    /** Stores the Application and starts tracking its activities; later calls change nothing. */
    @JvmStatic
    fun init(application: Application) {
        synchronized(this) {
            if (app === application) return
            app?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
            app = application
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    @JvmStatic
    fun get(): Application {
        app?.let { return it }
        val current = currentApplication()
            ?: throw IllegalStateException("AppContext: no Application yet")
        init(current)
        return current
    }

    @JvmStatic
    fun getApp(): Application = get()

    @JvmStatic
    fun getApplication(): Application = get()

    @JvmStatic
    fun getContext(): Application = get()

    @JvmStatic
    fun getAppContext(): Application = get()

    @JvmStatic
    fun getInstance(): Application = get()

    /** Activities between onStart and onStop, as a copy. */
    @JvmStatic
    val activities: List<Activity>
        get() = synchronized(startedActivities) { ArrayList(startedActivities) }

    private fun currentApplication(): Application? =
        try {
            Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke(null) as Application?
        } catch (e: Exception) {
            null
        }
}
