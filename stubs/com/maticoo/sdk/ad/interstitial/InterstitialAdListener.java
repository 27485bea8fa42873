// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.ad.interstitial;

import com.maticoo.sdk.ad.utils.error.Error;

public abstract class InterstitialAdListener {
    public void onAdLoadSuccess(String placementId) {
    }

    public void onAdLoadFailed(String placementId, Error error) {
    }

    public void onAdDisplayed(String placementId) {
    }

    public void onAdDisplayFailed(String placementId, Error error) {
    }

    public void onAdClicked(String placementId) {
    }

    public void onAdClosed(String placementId) {
    }
}
