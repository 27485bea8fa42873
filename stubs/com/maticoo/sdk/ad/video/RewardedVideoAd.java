// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.ad.video;

import com.maticoo.sdk.ad.utils.error.Error;
import com.maticoo.sdk.core.MaticooAds;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Loads per placement id; showAd plays a loaded video once: started, clicked, rewarded, closed. */
public final class RewardedVideoAd {
    private static final Map<String, RewardedVideoListener> LISTENERS = new ConcurrentHashMap<>();
    private static final Set<String> READY = ConcurrentHashMap.newKeySet();

    private RewardedVideoAd() {
    }

    public static void setAdListener(String placementId, RewardedVideoListener listener) {
        LISTENERS.put(placementId, listener);
    }

    public static void loadAd(String placementId) {
        loadAd(placementId, null);
    }

    public static void loadAd(final String placementId, String adMarkup) {
        // Loads make no network request and succeed for any non-blank placement id, unlike the
        // real SDK.
        MaticooAds.post(() -> {
            RewardedVideoListener l = LISTENERS.get(placementId);
            Error error = MaticooAds.checkPlacement(placementId);
            if (error == null) {
                READY.add(placementId);
            }
            if (l == null) {
                return;
            }
            if (error != null) {
                l.onRewardedVideoAdLoadFailed(placementId, error);
            } else {
                l.onRewardedVideoAdLoadSuccess(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return READY.contains(placementId);
    }

    public static void showAd(final String placementId) {
        final boolean ready = READY.remove(placementId);
        MaticooAds.post(() -> {
            RewardedVideoListener l = LISTENERS.get(placementId);
            if (l == null) {
                return;
            }
            if (!ready) {
                l.onRewardedVideoAdShowFailed(placementId, new Error(205, "No ad is ready"));
                return;
            }
            l.onRewardedVideoAdStarted(placementId);
            // Each show here reports a click and the reward without any tap or playback, unlike
            // the real SDK.
            l.onRewardedVideoAdClicked(placementId);
            l.onRewardedVideoAdRewarded(placementId);
            l.onRewardedVideoAdClosed(placementId);
        });
    }
}
