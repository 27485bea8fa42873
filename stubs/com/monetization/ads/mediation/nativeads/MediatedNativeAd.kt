// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.nativeads

/** Kotlin, so that adapters override mediatedNativeAdAssets as a property. */
interface MediatedNativeAd {
    val mediatedNativeAdAssets: MediatedNativeAdAssets

    fun bindNativeAd(viewProvider: MediatedNativeAdViewProvider)

    fun unbindNativeAd(viewProvider: MediatedNativeAdViewProvider)

    fun destroy()
}
