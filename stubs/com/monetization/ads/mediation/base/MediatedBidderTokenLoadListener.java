// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.base;

import java.util.Map;

public interface MediatedBidderTokenLoadListener {
    void onBidderTokenLoaded(String bidderToken, Map<String, String> extras);

    void onBidderTokenFailedToLoad(String failureReason);
}
