/*
 * Forwards fullscreen ad events to whatever listener the fullscreen ad holds at the time of each
 * event, and does nothing when that listener is null. Impression is sent as shown, dismissal as
 * dismissed, and a click as a rewarded-ad click. Other events are ignored.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener
import com.fyber.inneractive.sdk.external.InneractiveUnitController

internal class DigitalTurbineEventsListener(
    private val ad: DigitalTurbineFullscreenAd,
) : InneractiveFullscreenAdEventsListener {

    override fun onAdImpression(spot: InneractiveAdSpot) {
        ad.listener?.onShown()
    }

    override fun onAdWillOpenExternalApp(spot: InneractiveAdSpot) {
    }

    override fun onAdWillCloseInternalBrowser(spot: InneractiveAdSpot) {
    }

    /**
     * Display errors are not passed on to the listener here.
     */
    override fun onAdEnteredErrorState(
        spot: InneractiveAdSpot,
        error: InneractiveUnitController.AdDisplayError,
    ) {
    }

    override fun onAdDismissed(spot: InneractiveAdSpot) {
        ad.listener?.onDismissed()
    }

    override fun onAdClicked(spot: InneractiveAdSpot) {
        ad.listener?.onRewardedAdClicked()
    }
}
