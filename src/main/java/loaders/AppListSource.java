package loaders;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

import model.AppInfo;
import prefs.RouterSettings;

/**
 * Reads the installed apps for the per-app proxy screens (AppsManagerActivity, ProxyActivity);
 * they run it on a background scheduler. The kind only tells the screens apart.
 */
public final class AppListSource implements Callable<List<AppInfo>> {
    public final Context context;
    public final int kind;

    public AppListSource(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public List<AppInfo> call() {
        return RouterSettings.installedApps(context);
    }
}
