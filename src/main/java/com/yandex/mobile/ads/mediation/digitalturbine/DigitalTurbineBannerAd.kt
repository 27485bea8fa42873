/*
 * Contracts of the banner path: a banner ad that can be destroyed, a listener for load, failure,
 * impression, click and leave-app events, and a helper that sizes the container in dp. The factory
 * builds the concrete ad with a fresh layout helper.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.widget.FrameLayout

internal interface DigitalTurbineBannerAd {

    fun destroy()
}

internal interface DigitalTurbineBannerAdListener {

    fun onAdLoaded(adView: FrameLayout)

    fun onAdFailed(errorMessage: String?)

    fun onAdImpression()

    fun onAdClicked()

    fun onAdLeftApplication()
}

internal interface DigitalTurbineBannerLayoutHelper {

    fun applyLayout(container: FrameLayout, widthDp: Int, heightDp: Int)
}

internal class DigitalTurbineBannerAdFactory {

    fun create(): DigitalTurbineBannerAdImpl =
        DigitalTurbineBannerAdImpl(null, DigitalTurbineBannerLayoutHelperImpl())
}
