// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not on Maven Central).
// It fetches nothing remote: values come from the defaults set with setDefaults(R.xml.…), parsed
// from the app's <defaultsMap><entry><key/><value/></entry></defaultsMap> resource. fetch() and
// activate() keep the SDK's three-stage flow (defaults / fetched / active) with an always-empty
// fetch, and complete as gms Tasks on the config's executor.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHandler;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private boolean fetchedPending;
    private long lastFetchMs;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /** Listeners for real-time updates; the stand-in has no update stream. */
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
     * No backend is reached: the fetch succeeds and brings no values. As in the SDK, within the
     * minimum fetch interval of the last fetch the cached result stands and nothing new is fetched.
     */
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            synchronized (FirebaseRemoteConfig.this) {
                long now = System.currentTimeMillis();
                if (lastFetchMs > 0 && now - lastFetchMs < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
                    return null;
                }
                lastFetchMs = now;
                fetched.clear();
                fetchedPending = true;
            }
            return null;
        });
    }

    /** Makes the last fetched values active; true when there was a fetch not yet activated. */
    public Task<Boolean> activate() {
        return Tasks.call(executor, () -> {
            synchronized (FirebaseRemoteConfig.this) {
                if (!fetchedPending) {
                    return false;
                }
                active.clear();
                active.putAll(fetched);
                fetchedPending = false;
                return true;
            }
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
        String v = active.get(key);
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
