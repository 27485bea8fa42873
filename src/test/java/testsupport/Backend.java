package testsupport;

import app.vpn.NetworkHelper;
import backend.BackendServer;
import com.mirarex.vpn.tls.TlsPlusManager;
import java.lang.reflect.Field;
import androidx.startup.InitializationProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import prefs.Prefs;
import vpn.connect.VpnConnectManager;
import vpn.connection.ConnectManager;

/**
 * Starts the backend stand-in (stubs/backend/BackendServer) and writes the app's API host setting
 * (Prefs "llll11llll11_2460", the TlsPlusManager-encoded ApiConfig JSON read by
 * HttpClientProvider.getApiConfig), as a user's installed config would hold it.
 */
public final class Backend {
    private Backend() {
    }

    /** Starts the server (once per JVM), points the app at it and returns its base URL. */
    public static String install() {
        String base = BackendServer.start();
        BackendServer.get().setDeadNodeFirst(false);
        String api = base + "/";
        String json = "{\"api_list\":[\"" + api + "\"],\"report_api_list\":[\"" + base + BackendServer.REPORT_PATH + "\"],"
                + "\"key_api_list\":[\"" + api + "\"],\"update_time\":" + System.currentTimeMillis() + "}";
        Prefs.putString("llll11llll11_2460", TlsPlusManager.encrypt(RuntimeEnvironment.getApplication(), json));
        return base;
    }

    /**
     * Runs what Android runs before the app's first activity and Robolectric does not: the
     * manifest's androidx.startup provider, which starts ProcessLifecycleOwner. The app's
     * foreground hook (AppStartObserver) then runs when its first activity starts, and loads the
     * API config (locations, protocols, ad config) from the API hosts.
     */
    public static void startApp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
    }

    public static BackendServer server() {
        return BackendServer.get();
    }

    /**
     * Clears the process-wide singletons Robolectric keeps across tests in one JVM (those built
     * by an earlier test's app), so this test's app builds its own.
     */
    public static void resetSingletons() {
        NetworkHelper.setStarted(false);
        VpnConnectManager manager = VpnConnectManager.instance;
        if (manager != null && manager.context == RuntimeEnvironment.getApplication()) {
            // built by this test's app: keep it (its receivers are registered on this app)
            return;
        }
        clearSingletons();
    }

    /** Drops the singletons unconditionally (after a test). */
    public static void clearSingletons() {
        NetworkHelper.setStarted(false);
        VpnConnectManager.instance = null;
        try {
            Field f = ConnectManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
