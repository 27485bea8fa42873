/*
 * Links the SDK's initialization result to a fullscreen ad. A failure reports code 1 with the
 * message to the listener. Success requests the ad for the stored slot id through
 * DigitalTurbineFullscreenAd.requestAd.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

internal class DigitalTurbineInitCallback(
    private val ad: DigitalTurbineFullscreenAd,
    private val slotId: String,
    private val listener: DigitalTurbineRewardedListener,
) : DigitalTurbineBannerInitializer.DigitalTurbineBannerInitializerListener {

    override fun onFailed(errorMessage: String) {
        listener.onFailed(1, errorMessage)
    }

    override fun onSucceeded() {
        DigitalTurbineFullscreenAd.requestAd(ad, slotId)
    }
}
