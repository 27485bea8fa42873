// Stand-in for com.my.tracker.obfuscated.i0_2, an R8-renamed internal of the myTracker SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.my.tracker.obfuscated;

import com.google.android.gms.tasks.Task;

public class i0_2 {
    public interface c {
    }

    public static class b {
        public static void b(c target, Task task) {
        }
    }
}
