/*
 * Wraps a loaded native ad for the mediation framework. bind and unbind go to the
 * NativeAdViewBinder2 renderer, destroy releases the NativeAdBinder, and the assets are exposed
 * unchanged.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider

class MaticooNativeAd(
    private val nativeAd: NativeAdBinder,
    override val mediatedNativeAdAssets: MediatedNativeAdAssets,
    private val nativeAdRenderer: NativeAdViewBinder2
) : MediatedNativeAd {
    override fun bindNativeAd(viewProvider: MediatedNativeAdViewProvider) {
        nativeAdRenderer.bind(viewProvider)
    }

    override fun destroy() {
        nativeAd.destroy()
    }

    override fun unbindNativeAd(viewProvider: MediatedNativeAdViewProvider) {
        nativeAdRenderer.unbind(viewProvider)
    }
}
