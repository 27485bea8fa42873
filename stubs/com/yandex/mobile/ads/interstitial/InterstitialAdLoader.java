// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// Loads by calling the listener on the main thread: onAdLoaded for a request with an ad unit id,
// onAdFailedToLoad otherwise.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.StandIn;

public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        final String adUnitId = configuration.getAdUnitId();
        StandIn.post(() -> {
            InterstitialAdLoadListener l = listener;
            if (l == null) {
                return;
            }
            AdRequestError error = StandIn.checkRequest(adUnitId);
            if (error != null) {
                l.onAdFailedToLoad(error);
            } else {
                l.onAdLoaded(new LoadedInterstitialAd(adUnitId));
            }
        });
    }

    /** A loaded ad: show() reports shown, impression and dismissed; a second show fails. */
    static final class LoadedInterstitialAd implements InterstitialAd {
        private final String adUnitId;
        private InterstitialAdEventListener listener;
        private boolean shown;

        LoadedInterstitialAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public void setAdEventListener(InterstitialAdEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(android.app.Activity activity) {
            final boolean again = shown;
            shown = true;
            StandIn.post(() -> {
                InterstitialAdEventListener l = listener;
                if (l == null) {
                    return;
                }
                if (again) {
                    l.onAdFailedToShow(new com.yandex.mobile.ads.common.AdError("Ad has already been shown"));
                    return;
                }
                l.onAdShown();
                l.onAdImpression(StandIn.impression(adUnitId));
                l.onAdDismissed();
            });
        }
    }
}
