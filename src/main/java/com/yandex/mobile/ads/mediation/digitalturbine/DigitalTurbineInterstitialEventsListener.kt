/*
 * Forwards interstitial display events to the ad's current listener, skipping the call when that
 * listener is null. Impression is sent as shown, dismissal as dismissed and a click as clicked.
 * Display errors are only logged with the error's class name and message and never reach the
 * listener.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import com.monetization.ads.utils.logger.InternalLogger

internal class DigitalTurbineInterstitialEventsListener(
    private val ad: DigitalTurbineInterstitialAdImpl,
) : InneractiveFullscreenAdEventsListener {

    override fun onAdImpression(spot: InneractiveAdSpot) {
        ad.listener?.onShown()
    }

    override fun onAdWillOpenExternalApp(spot: InneractiveAdSpot) {
    }

    override fun onAdWillCloseInternalBrowser(spot: InneractiveAdSpot) {
    }

    override fun onAdEnteredErrorState(
        spot: InneractiveAdSpot,
        error: InneractiveUnitController.AdDisplayError,
    ) {
        InternalLogger.logE(
            "DT show error: ${error.javaClass.simpleName}, ${error.message}",
        )
    }

    override fun onAdDismissed(spot: InneractiveAdSpot) {
        ad.listener?.onDismissed()
    }

    override fun onAdClicked(spot: InneractiveAdSpot) {
        ad.listener?.onClicked()
    }
}
