// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// Loads by calling the listener on the main thread: onAdLoaded for a request with an ad unit id,
// onAdFailedToLoad otherwise.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.StandIn;

/**
 * Loads with no network: for any non-blank ad unit id the listener gets onAdLoaded, otherwise
 * onAdFailedToLoad, each posted to the main thread.
 */
public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        final String adUnitId = configuration.getAdUnitId();
        StandIn.post(() -> {
            RewardedAdLoadListener l = listener;
            if (l == null) {
                return;
            }
            AdRequestError error = StandIn.checkRequest(adUnitId);
            if (error != null) {
                l.onAdFailedToLoad(error);
            } else {
                l.onAdLoaded(new LoadedRewardedAd(adUnitId));
            }
        });
    }

    /** A loaded ad: show() reports shown, impression, the reward (one unit, no type) and dismissed; a second show fails. */
    static final class LoadedRewardedAd implements RewardedAd {
        private final String adUnitId;
        private RewardedAdEventListener listener;
        private boolean shown;

        LoadedRewardedAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public void setAdEventListener(RewardedAdEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(android.app.Activity activity) {
            final boolean again = shown;
            shown = true;
            // Nothing is displayed and the activity is ignored; all events arrive at once, unlike
            // the SDK, where dismissal waits for the user to close the ad.
            StandIn.post(() -> {
                RewardedAdEventListener l = listener;
                if (l == null) {
                    return;
                }
                if (again) {
                    l.onAdFailedToShow(new com.yandex.mobile.ads.common.AdError("Ad has already been shown"));
                    return;
                }
                l.onAdShown();
                l.onAdImpression(StandIn.impression(adUnitId));
                l.onRewarded(new RewardItem(1, ""));
                l.onAdDismissed();
            });
        }
    }

    static final class RewardItem implements Reward {
        private final int amount;
        private final String type;

        RewardItem(int amount, String type) {
            this.amount = amount;
            this.type = type;
        }

        @Override
        public int getAmount() {
            return amount;
        }

        @Override
        public String getType() {
            return type;
        }
    }
}
