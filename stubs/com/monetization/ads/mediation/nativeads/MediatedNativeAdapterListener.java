// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.nativeads;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public interface MediatedNativeAdapterListener {
    void onContentAdLoaded(MediatedNativeAd ad);

    void onAdFailedToLoad(MediatedAdRequestError error);

    void onAdImpression();

    void onAdClicked();

    void onAdLeftApplication();
}
