// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central).
// A loaded native ad. The stand-in's ads carry no creative, so the text assets are null.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
