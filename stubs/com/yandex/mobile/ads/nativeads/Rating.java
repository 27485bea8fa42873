// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// A view that can show an ad's rating (given to NativeAdViewBinder.Builder.setRatingView).
package com.yandex.mobile.ads.nativeads;

public interface Rating {
    void setRating(Float rating);

    Float getRating();
}
