// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not on Maven Central).
// Defaults come from setDefaults(R.xml.…), parsed from the app's
// <defaultsMap><entry><key/><value/></entry></defaultsMap> resource. The console's side is held
// here too: setServerValue(key, value) (a test's call, as the console's) changes a server-side
// value; fetch() brings the server-side values, activate() makes the fetched ones active (the SDK's
// three stages defaults / fetched / active, completed as gms Tasks on the config's executor). It is
// the config.ConfigActivator the app's real-time listener activates through: after a server-side
// change the real-time handler fetches and delivers a ConfigUpdate to the registered listeners.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHandler;

import org.xmlpull.v1.XmlPullParser;

import config.ConfigActivator;
import config.ConfigUpdate;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig extends ConfigActivator {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    /** The console's values (server side). */
    private final Map<String, String> server = new HashMap<>();
    private long lastFetchMs;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /** Listeners for real-time updates. */
    public final ConfigRealtimeHandler realtimeHandler = new ConfigRealtimeHandler();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(currentApplication());
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
        }
    }

    public Executor getExecutor() {
        return executor;
    }

    /** Reads the defaults from an XML resource (res/xml). */
    public void setDefaults(int resourceId) {
        Map<String, String> parsed = parseDefaults(resourceId);
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            synchronized (FirebaseRemoteConfig.this) {
                FirebaseRemoteConfig.this.settings = settings;
            }
            return null;
        });
    }

    /**
     * Fetches the server-side values into the fetched config. As in the SDK, within the minimum
     * fetch interval of the last fetch the cached result stands and nothing new is fetched.
     */
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            synchronized (FirebaseRemoteConfig.this) {
                long now = System.currentTimeMillis();
                if (lastFetchMs > 0 && now - lastFetchMs < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
                    return null;
                }
                lastFetchMs = now;
                primaryFetcher.put(server);
            }
            return null;
        });
    }

    /** Makes the last fetched values active; true when there was a fetch not yet activated. */
    public Task<Boolean> activate() {
        return Tasks.call(executor, () -> secondaryFetcher.activateFrom(primaryFetcher));
    }

    /**
     * The console's side: changes a server-side value. With real-time updates started, the
     * real-time handler fetches the new values (outside the minimum fetch interval, as the SDK's
     * real-time fetch does) and delivers the update to its listeners.
     */
    public void setServerValue(String key, String value) {
        synchronized (this) {
            server.put(key, value);
        }
        executor.execute(() -> {
            if (!realtimeHandler.isStarted()) {
                return;
            }
            synchronized (FirebaseRemoteConfig.this) {
                primaryFetcher.put(server);
            }
            realtimeHandler.deliver(new ConfigUpdate(Collections.singleton(key)));
        });
    }

    public synchronized String getString(String key) {
        String v = value(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized long getLong(String key) {
        String v = value(key);
        if (v != null) {
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    /** "1", "true", "t", "yes", "y", "on" are true, as in the SDK. */
    public synchronized boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        switch (v.trim().toLowerCase()) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    private String value(String key) {
        String v = secondaryFetcher.get(key);
        return v != null ? v : defaults.get(key);
    }

    private Map<String, String> parseDefaults(int resourceId) {
        Map<String, String> map = new HashMap<>();
        try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = xml.getText();
                    else if ("value".equals(tag)) value = xml.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) map.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            android.util.Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        return map;
    }
}
