/*
 * Handles SDK initialization for an interstitial. A failure reports code 1 with the message
 * straight to the listener given here. Success starts the spot request for the stored slot id
 * through loadSpot.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

internal class DigitalTurbineInterstitialInitCallback(
    private val ad: DigitalTurbineInterstitialAdImpl,
    private val slotId: String,
    private val listener: DigitalTurbineInterstitialListener,
) : DigitalTurbineBannerInitializer.DigitalTurbineBannerInitializerListener {

    override fun onFailed(errorMessage: String) {
        listener.onFailed(1, errorMessage)
    }

    override fun onSucceeded() {
        ad.loadSpot(slotId)
    }
}
