// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// Loads by calling the listener on the main thread: onAdLoaded for a request with an ad unit id,
// onAdFailedToLoad otherwise.
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.StandIn;

public class AppOpenAdLoader {
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        final String adUnitId = configuration.getAdUnitId();
        StandIn.post(() -> {
            AppOpenAdLoadListener l = listener;
            if (l == null) {
                return;
            }
            AdRequestError error = StandIn.checkRequest(adUnitId);
            if (error != null) {
                l.onAdFailedToLoad(error);
            } else {
                l.onAdLoaded(new LoadedAppOpenAd(adUnitId));
            }
        });
    }

    /** A loaded ad: show() reports shown, impression and dismissed; a second show fails. */
    static final class LoadedAppOpenAd implements AppOpenAd {
        private final String adUnitId;
        private AppOpenAdEventListener listener;
        private boolean shown;

        LoadedAppOpenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public void setAdEventListener(AppOpenAdEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(android.app.Activity activity) {
            final boolean again = shown;
            shown = true;
            StandIn.post(() -> {
                AppOpenAdEventListener l = listener;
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
