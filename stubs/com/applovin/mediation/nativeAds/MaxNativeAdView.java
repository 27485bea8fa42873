// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView, an R8-renamed internal of the AppLovin SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter and app/ui/animation/TaskDispatcher. Called members only; they do nothing.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
    }

    public static void c(MaxNativeAdView view) {
    }
}
