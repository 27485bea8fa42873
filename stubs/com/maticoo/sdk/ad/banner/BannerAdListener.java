// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.ad.banner;

import android.view.View;

import com.maticoo.sdk.ad.utils.error.Error;

public abstract class BannerAdListener {
    public void onBannerAdReady(String placementId, View view) {
    }

    public void onBannerAdFailed(String placementId, Error error) {
    }

    public void onBannerAdShow(String placementId) {
    }

    public void onBannerAdClicked(String placementId) {
    }
}
