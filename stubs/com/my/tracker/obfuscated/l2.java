// Stand-in for com.my.tracker.obfuscated.l2, an R8-renamed internal of the myTracker SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.my.tracker.obfuscated;

public class l2 {
    public void b(q2 item, Boolean flag, b3_2 data) {
    }
}
