package rd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.norvitix.vpn.allconnect.debug.DebugInfoActivity;

import app.ads.cache.AdCacheManager;
import prefs.Prefs;
import util.AppContext;
import vpn.connection.ConnectManager;

/**
 * Force-reload of the ad config for the debug screen: parses it again, as the app does after a
 * config load, out of the last API answer kept in Prefs (the bundled default config when there is
 * none), stamps key_ads_config_cache_time_303 on success, then hides the progress bar of the debug
 * screen if it is still open.
 */
public final class AdsLoadThread extends Thread {

    @Override
    public void run() {
        try {
            String config = Prefs.getString("lllllllll1_2460");
            boolean isDefault = TextUtils.isEmpty(config);
            // loadSecret throws when the app has no bundled config
            if (isDefault) config = ConnectManager.loadSecret();
            AdCacheManager.getInstance().loadConfig(config, isDefault);
            Prefs.putLong("key_ads_config_cache_time_303", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Activity activity : AppContext.getActivities()) {
                if (activity instanceof DebugInfoActivity) {
                    ((DebugInfoActivity) activity).progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
