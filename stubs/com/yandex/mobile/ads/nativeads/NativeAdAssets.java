// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
package com.yandex.mobile.ads.nativeads;

public interface NativeAdAssets {
    /** The main image, or null when the ad has none. */
    NativeAdImage getImage();
}
