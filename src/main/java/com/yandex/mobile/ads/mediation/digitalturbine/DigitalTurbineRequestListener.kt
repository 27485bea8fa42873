/*
 * Reports the fullscreen ad request outcome to whatever listener the ad holds at that moment, and
 * skips the call when it is null. Success becomes loaded. A failure becomes code 2 with the error
 * code's enum name.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveErrorCode

internal class DigitalTurbineRequestListener(
    private val ad: DigitalTurbineFullscreenAd,
) : InneractiveAdSpot.RequestListener {

    override fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot) {
        ad.listener?.onLoaded()
    }

    override fun onInneractiveFailedAdRequest(
        spot: InneractiveAdSpot,
        errorCode: InneractiveErrorCode,
    ) {
        ad.listener?.onFailed(2, errorCode.name)
    }
}
