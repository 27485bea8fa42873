package model;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/** One installed app in the per-app routing list (AppsRouterActivity). */
public class AppInfo {

    public String packageName;
    public String appName;
    /** Display name as AppsRouterActivity reads it (its search matches on it). */
    public String label;
    public Drawable icon;
    public ApplicationInfo applicationInfo;
    /** Whether the app is routed through the tunnel. */
    public boolean selected;

    public AppInfo() {
    }

    public AppInfo(String packageName, String appName, Drawable icon, boolean selected) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
        this.selected = selected;
    }
}
