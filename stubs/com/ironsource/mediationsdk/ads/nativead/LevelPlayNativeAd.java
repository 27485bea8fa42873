// Stand-in for com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd, an R8-renamed internal of IronSource LevelPlay (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void c(LevelPlayNativeAd target) {
    }
}
