package config;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpClientProvider;
import prefs.Prefs;
import util.AppContext;

/**
 * Base Application of the app: sets up the data store and the application holder before the
 * app's own onCreate work. Also answers the server host settings.
 */
public class AppConfig extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        MMKV.initialize(this);
    }

    /**
     * Host names of the configured API list (the ApiConfig setting read by HttpClientProvider),
     * in list order without duplicates; empty when nothing is configured.
     */
    public static List<String> getHostList() {
        List<String> hosts = new ArrayList<>();
        for (String api : HttpClientProvider.getApiList()) {
            String host = api == null ? null : Uri.parse(api).getHost();
            if (!TextUtils.isEmpty(host) && !hosts.contains(host)) {
                hosts.add(host);
            }
        }
        return hosts;
    }

    /** WebSocket host setting ("key_wss_host"); "" when not set. */
    public static String getWssHost() {
        return Prefs.getString("key_wss_host", "");
    }
}
