// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// An image asset of a native ad. The stand-in's ads carry no creative, so none is ever made.
package com.yandex.mobile.ads.nativeads;

public final class NativeAdImage {
    private NativeAdImage() {
    }
}
