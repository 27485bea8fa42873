// Stand-in for the DigitalTurbine (Fyber Marketplace) SDK (com.fyber:marketplace-sdk, not on Maven Central),
// as the Yandex DigitalTurbine mediation adapter calls it. Called members only.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

/** show() plays the filled ad: impression, click, reward (to a rewarded listener), dismissed; a second show reports an error state. */
public class InneractiveFullscreenUnitController extends InneractiveUnitController {
    private InneractiveFullscreenAdEventsListener eventsListener;
    private InneractiveFullScreenAdRewardedListener rewardedListener;
    private InneractiveFullscreenVideoContentController content;
    private boolean shown;

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        content = controller;
    }

    public InneractiveFullscreenAdEventsListener getEventsListener() {
        return eventsListener;
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        eventsListener = listener;
    }

    public InneractiveFullScreenAdRewardedListener getRewardedListener() {
        return rewardedListener;
    }

    public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {
        rewardedListener = listener;
    }

    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        InneractiveAdManager.post(() -> {
            InneractiveFullscreenAdEventsListener l = eventsListener;
            if (l == null) {
                return;
            }
            if (again) {
                l.onAdEnteredErrorState(spot, new AdDisplayError("Ad has already been shown"));
                return;
            }
            l.onAdImpression(spot);
            l.onAdClicked(spot);
            if (rewardedListener != null && content != null) {
                rewardedListener.onAdRewarded(spot);
            }
            l.onAdDismissed(spot);
        });
    }
}
