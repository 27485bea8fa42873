package com.mirarex.vpn.ads.event;

import androidx.annotation.Keep;

/**
 * Posted when loading succeeds for adPlaceId. NativeAdView matches it against its own placement
 * id.
 */
@Keep
public class LoadAdsSuccessEvent {

    public LoadAdsSuccessEvent(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String adPlaceId;

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public void setAdPlaceId(String id) {
        this.adPlaceId = id;
    }
}
