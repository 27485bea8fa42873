/*
 * Relays banner events from the network listener to the mediation listener one to one, passing the
 * loaded layout through unchanged.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.widget.FrameLayout
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

internal class DigitalTurbineBannerListener(
    private val mediatedListener: MediatedBannerAdapterListener,
    private val errorFactory: DigitalTurbineErrorFactory,
) : DigitalTurbineBannerAdListener {

    override fun onAdLeftApplication() {
        mediatedListener.onAdLeftApplication()
    }

    override fun onAdImpression() {
        mediatedListener.onAdImpression()
    }

    override fun onAdClicked() {
        mediatedListener.onAdClicked()
    }

    override fun onAdFailed(errorMessage: String?) {
        // This callback carries only a message, which may be null, so the error is built with the
        // fixed code 1.
        val error = errorFactory.createError(1, errorMessage)
        mediatedListener.onAdFailedToLoad(error)
    }

    override fun onAdLoaded(adView: FrameLayout) {
        mediatedListener.onAdLoaded(adView)
    }
}
