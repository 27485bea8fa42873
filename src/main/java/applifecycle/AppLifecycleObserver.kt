package applifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.report.ReportUtils

/**
 * Watches the app's activities and the process coming to the foreground. App registers it as the
 * activity callbacks and as an observer of the process lifecycle.
 */
class AppLifecycleObserver : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Set when an activity starts or resumes, cleared when any activity is destroyed.
     */
    var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity
        if (activity != null) {
            ReportUtils.writeLog("app lifecycle start fore ac name = ${activity.javaClass.simpleName}")
        }
    }
}
