/*
 * Rebuilds the activity's app lists from a loaded result. Each run clears allApps, packageNames
 * and selectedApps, then walks the apps in result order, marking picked ones and adding every app
 * to both full lists. Only after the loop does it refresh the picked slots and the grid, hide the
 * progress bar and update the confirm state.
 */
package lib.vpn.app.data.apps.loader;

import android.text.TextUtils;
import android.view.View;

import com.norvitix.vpn.free.proxy.proxy.SelectProxyActivity;

import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Consumer;
import model.AppInfo;
import prefs.Prefs;

/**
 * Puts the loaded apps into SelectProxyActivity's grid on the main thread: the apps of its saved
 * list (key_allow_app_list_1) are marked picked and fill its first slots.
 */
public final class AppListSubscriber implements Consumer<Object> {
    public final SelectProxyActivity activity;

    public AppListSubscriber(SelectProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result) {
        // The saved value is a comma-separated list; an empty value splits into one empty string,
        // which never matches because apps with empty package names are skipped.
        List<String> saved = Arrays.asList(Prefs.getString("key_allow_app_list_1", "").split(","));
        activity.allApps.clear();
        activity.packageNames.clear();
        activity.selectedApps.clear();
        for (AppInfo app : (List<AppInfo>) result) {
            // At most five apps are picked, taken in result order: if seven saved apps are loaded,
            // the sixth and seventh show unpicked.
            app.selected = !TextUtils.isEmpty(app.packageName) && saved.contains(app.packageName)
                    && activity.selectedApps.size() < 5;
            if (app.selected) {
                activity.selectedApps.add(app);
            }
            activity.allApps.add(app);
            activity.packageNames.add(app.packageName);
        }
        activity.selectedAdapter.fillEmptySlots();
        activity.allAppAdapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
        activity.updateConfirmState();
    }
}
