// Stand-in for com.applovin.impl.mediation.ads.MaxFullscreenAdImpl, an R8-renamed internal of the AppLovin SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/TaskDispatcher. Called members only; they do nothing.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void i(MaxFullscreenAdImpl target) {
    }

    public static class b {
        public static void e(b target) {
        }
    }
}
