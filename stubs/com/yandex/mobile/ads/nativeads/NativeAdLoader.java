// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// Loads by calling the listener on the main thread: onAdLoaded for a request with an ad unit id,
// onAdFailedToLoad otherwise. A loaded ad, once bound to a view, reports its impression, and a
// click on the ad view or its call-to-action reports clicked / left application.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.StandIn;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        final String adUnitId = configuration.getAdUnitId();
        StandIn.post(() -> {
            NativeAdLoadListener l = listener;
            if (l == null) {
                return;
            }
            AdRequestError error = StandIn.checkRequest(adUnitId);
            if (error != null) {
                l.onAdFailedToLoad(error);
            } else {
                l.onAdLoaded(new LoadedNativeAd(adUnitId));
            }
        });
    }

    static final class LoadedNativeAd implements NativeAd {
        private final String adUnitId;
        private NativeAdEventListener listener;

        LoadedNativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public NativeAdAssets getAdAssets() {
            return () -> null;
        }

        @Override
        public void setNativeAdEventListener(NativeAdEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
            if (binder.nativeAdView == null) {
                throw new NativeAdException("NativeAdView is null");
            }
            View.OnClickListener click = v -> {
                NativeAdEventListener l = listener;
                if (l != null) {
                    l.onAdClicked();
                    l.onLeftApplication();
                }
            };
            binder.nativeAdView.setOnClickListener(click);
            if (binder.callToActionView != null) {
                binder.callToActionView.setOnClickListener(click);
            }
            if (binder.ratingView instanceof Rating) {
                ((Rating) binder.ratingView).setRating(null);
            }
            StandIn.post(() -> {
                NativeAdEventListener l = listener;
                if (l != null) {
                    l.onImpression(StandIn.impression(adUnitId));
                }
            });
        }
    }
}
