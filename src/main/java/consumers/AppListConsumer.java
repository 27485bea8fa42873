package consumers;

import android.view.View;

import com.mirarex.vpn.base.appmanager.AppsManagerActivity;

import java.util.List;

import io.reactivex.functions.Consumer;
import model.AppInfo;

/**
 * Puts the loaded apps into AppsManagerActivity's list on the main thread; the apps saved as
 * proxied become its known packages.
 */
public final class AppListConsumer implements Consumer<Object> {
    public final AppsManagerActivity activity;

    public AppListConsumer(AppsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result) {
        activity.appList.clear();
        activity.knownPackages.clear();
        for (AppInfo app : (List<AppInfo>) result) {
            activity.appList.add(app);
            if (app.selected) {
                activity.knownPackages.add(app.packageName);
            }
        }
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.appsAdapter.notifyDataSetChanged();
    }
}
