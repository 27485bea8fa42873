// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAd, an R8-renamed internal of the AppLovin SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
