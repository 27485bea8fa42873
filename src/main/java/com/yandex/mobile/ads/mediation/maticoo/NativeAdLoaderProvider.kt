/*
 * Creates a NativeAdLoader2 for a given context and load hook, passing every loader the same
 * AdLoaderFactory, which is a default one unless another is injected.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.content.Context
import com.maticoo.sdk.ad.nativead.NativeAd

class NativeAdLoaderProvider(
    private val adLoaderFactory: AdLoaderFactory = AdLoaderFactory(),
) {
    fun createLoader(
        context: Context,
        originalNativeAdLoaded: (NativeAd?) -> Unit,
    ): NativeAdLoader2 =
        NativeAdLoader2(
            context = context,
            adLoaderFactory = adLoaderFactory,
            originalNativeAdLoaded = originalNativeAdLoaded,
        )
}
