// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not on Maven Central).
// Nothing is sent anywhere: user properties are kept for the process and events are written to
// the log (tag "FA").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** A null value removes the property. */
    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
        Log.i("FA", "Setting user property: " + name + ", " + value);
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "Logging event: " + name + ", params=" + params + ", user=" + userPropertiesSnapshot());
    }

    private synchronized Map<String, String> userPropertiesSnapshot() {
        return new HashMap<>(userProperties);
    }
}
