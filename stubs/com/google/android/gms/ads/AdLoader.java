// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central).
// loadAd calls the builder's listeners on the main thread: the native-ad listener with a new ad
// for a request with an ad unit id, else the AdListener's onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder b) {
        adUnitId = b.adUnitId;
        nativeListener = b.nativeListener;
        adListener = b.adListener;
    }

    /**
     * Ignores the request, and any non-blank ad unit id loads an ad whose text assets are null,
     * unlike the SDK, which fetches a creative.
     */
    public void loadAd(AdRequest request) {
        StandIn.load(adUnitId, new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                if (nativeListener != null) nativeListener.onNativeAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
            }
        }, () -> new LoadedNativeAd(adListener));
    }

    /** Used by NativeAdView.setNativeAd. */
    public static void bind(NativeAd ad, View adView, View callToActionView) {
        if (!(ad instanceof LoadedNativeAd)) {
            return;
        }
        LoadedNativeAd loaded = (LoadedNativeAd) ad;
        View.OnClickListener click = v -> {
            if (!loaded.destroyed && loaded.listener != null) loaded.listener.onAdClicked();
        };
        adView.setOnClickListener(click);
        if (callToActionView != null) {
            callToActionView.setOnClickListener(click);
        }
        // Reports the impression as soon as the ad is bound, not once the view is on screen as in
        // the SDK.
        StandIn.post(() -> {
            if (!loaded.destroyed && loaded.listener != null) loaded.listener.onAdImpression();
        });
    }

    static final class LoadedNativeAd extends NativeAd {
        final AdListener listener;
        boolean destroyed;

        LoadedNativeAd(AdListener listener) {
            this.listener = listener;
        }

        @Override public String getHeadline() { return null; }
        @Override public String getBody() { return null; }
        @Override public String getCallToAction() { return null; }
        @Override public void destroy() { destroyed = true; }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
