package subscribers;

import android.view.View;

import com.norvitix.vpn.free.proxy.proxy.ProxyActivity;

import java.util.List;

import io.reactivex.functions.Consumer;
import model.AppInfo;

/**
 * Puts the loaded apps into ProxyActivity's list on the main thread; the apps saved as proxied
 * become its tracked packages.
 */
public final class AppListSubscriber implements Consumer<Object> {
    public final ProxyActivity activity;

    public AppListSubscriber(ProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result) {
        activity.appList.clear();
        activity.trackedPackages.clear();
        for (AppInfo app : (List<AppInfo>) result) {
            activity.appList.add(app);
            if (app.selected) {
                activity.trackedPackages.add(app.packageName);
            }
        }
        activity.loadingBar.setVisibility(View.GONE);
        activity.appAdapter.notifyDataSetChanged();
    }
}
