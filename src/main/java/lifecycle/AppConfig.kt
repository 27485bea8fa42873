package lifecycle

import util.AppContext

/**
 * App-wide foreground state the ad manager reads: [startedActivities] is how many of the app's
 * activities are started and not yet stopped (util.AppContext tracks them).
 */
object AppConfig {
    @JvmStatic
    val startedActivities: Int
        get() = AppContext.activities.size
}
