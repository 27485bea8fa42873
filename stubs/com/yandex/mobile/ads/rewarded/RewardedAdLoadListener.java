// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
