/*
 * Relays interstitial ad events to the mediation listener. A failure's own code and message are
 * turned into an error from DigitalTurbineErrorFactory and reported as a load failure.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.yandex.mobile.ads.mediation.digitalturbine.DigitalTurbineInterstitialAd.DigitalTurbineInterstitialAdListener

internal class DigitalTurbineInterstitialListener(
    private val mediatedListener: MediatedInterstitialAdapterListener,
    private val errorFactory: DigitalTurbineErrorFactory,
) : DigitalTurbineInterstitialAdListener {

    override fun onFailed(errorCode: Int, errorMessage: String?) {
        val error = errorFactory.createError(errorCode, errorMessage)
        mediatedListener.onInterstitialFailedToLoad(error)
    }

    override fun onDismissed() {
        mediatedListener.onInterstitialDismissed()
    }

    override fun onLoaded() {
        mediatedListener.onInterstitialLoaded()
    }

    override fun onClicked() {
        // A click is reported both as a click and as leaving the application, in that order.
        mediatedListener.onInterstitialClicked()
        mediatedListener.onInterstitialLeftApplication()
    }

    override fun onShown() {
        mediatedListener.onInterstitialShown()
    }
}
