/*
 * Sends the SDK's reward to the fullscreen ad's current listener as onRewarded, and sends nothing
 * if that listener is null.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener

internal class DigitalTurbineRewardedSpotListener(
    private val ad: DigitalTurbineFullscreenAd,
) : InneractiveFullScreenAdRewardedListener {

    override fun onAdRewarded(spot: InneractiveAdSpot) {
        ad.listener?.onRewarded()
    }
}
