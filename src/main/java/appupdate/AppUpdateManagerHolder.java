package appupdate;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Holds the shared app-update manager (created by MainActivity) and the update flag App sets when
 * it copies the legacy login token into Prefs.
 */
public final class AppUpdateManagerHolder {
    public static AppUpdateManager instance;

    public static boolean update;

    private AppUpdateManagerHolder() {
    }
}
