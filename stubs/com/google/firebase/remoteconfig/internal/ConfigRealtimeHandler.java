// Stand-in for com.google.firebase.remoteconfig.internal.ConfigRealtimeHandler (firebase-config,
// not on Maven Central), under the R8 names the app's obfuscated code uses: field c = the set of
// real-time update listeners, f() = begin real-time updates. The stand-in has no update stream,
// so f() only marks the handler as started; no listener is ever called.
package com.google.firebase.remoteconfig.internal;

import java.util.LinkedHashSet;

public class ConfigRealtimeHandler {
    public final LinkedHashSet<Object> c = new LinkedHashSet<>();
    private boolean started;

    public synchronized void f() {
        started = !c.isEmpty();
    }
}
