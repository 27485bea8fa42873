// Stand-in for com.google.firebase.remoteconfig.internal.ConfigRealtimeHandler (firebase-config,
// not on Maven Central), under the R8 names the app's obfuscated code uses: field c = the set of
// real-time update listeners, f() = begin real-time updates. Once started, deliver() hands an
// update (the stand-in's FirebaseRemoteConfig calls it after its server-side values changed and it
// fetched them) to each registered listener.
package com.google.firebase.remoteconfig.internal;

import config.ConfigUpdate;
import config.ConfigUpdateListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ConfigRealtimeHandler {
    public final LinkedHashSet<Object> c = new LinkedHashSet<>();
    private boolean started;

    public synchronized void f() {
        started = !c.isEmpty();
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public void deliver(ConfigUpdate update) {
        List<Object> listeners;
        synchronized (this) {
            if (!started) {
                return;
            }
            listeners = new ArrayList<>(c);
        }
        for (Object listener : listeners) {
            if (listener instanceof ConfigUpdateListener) {
                ((ConfigUpdateListener) listener).onUpdate(update);
            }
        }
    }
}
