/*
 * Exposes the text and icon assets of a loaded Maticoo NativeAd to the shared binder, reading each
 * value from the ad on every call.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.graphics.drawable.Drawable
import com.maticoo.sdk.ad.nativead.NativeAd

class NativeAdAssets2(
    private val nativeAd: NativeAd,
) : NativeAdBinderBase.Assets {
    override fun getIconUrl(): String? =
        nativeAd.icon.url

    override fun getIconDrawable(): Drawable? =
        nativeAd.icon.drawable

    override fun getCallToAction(): String? =
        nativeAd.callToAction

    override fun getBody(): String? =
        nativeAd.body

    override fun getHeadline(): String? =
        nativeAd.headline
}
