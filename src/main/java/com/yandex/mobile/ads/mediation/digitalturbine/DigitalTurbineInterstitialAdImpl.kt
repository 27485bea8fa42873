/*
 * Loads an interstitial in two phases. Load stores the listener and initializes the SDK, and the
 * init callback calls loadSpot on success. loadSpot creates a spot with a fullscreen unit
 * controller and a video content controller, attaches event and request listeners, and requests
 * the ad. Those listeners report through this object's listener field. isReady and show act on the
 * current spot, and destroy drops it.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.app.Activity
import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController

internal class DigitalTurbineInterstitialAdImpl(
    private val initializer: DigitalTurbineInitializer,
) : DigitalTurbineInterstitialAd {

    private var spot: InneractiveAdSpot? = null
    /**
     * Read by the event and request listeners at every callback. Load sets it, and destroy does
     * not clear it.
     */
    var listener: DigitalTurbineInterstitialAd.DigitalTurbineInterstitialAdListener? = null

    fun load(
        context: Context,
        appId: String,
        slotId: String,
        listener: DigitalTurbineInterstitialListener
    ) {
        this.listener = listener
        initializer.initialize(
            context,
            appId,
            DigitalTurbineInterstitialInitCallback(
                ad = this, slotId = slotId, listener = listener,
            ),
        )
    }

    fun loadSpot(slotId: String) {
        // The previous spot is destroyed before it is replaced, so repeated loads do not keep old
        // spots.
        spot?.destroy()
        spot = InneractiveAdSpotManager.get().createSpot()
        val unitController = InneractiveFullscreenUnitController().also {
            it.addContentController(InneractiveFullscreenVideoContentController())
        }
        spot?.addUnitController(unitController)
        // Both listeners are attached before requestAd, so the request outcome reaches this ad.
        unitController.setEventsListener(DigitalTurbineInterstitialEventsListener(this))
        spot?.setRequestListener(DigitalTurbineInterstitialRequestListener(this))
        spot?.requestAd(InneractiveAdRequest(slotId))
    }

    override fun isReady(): Boolean {
        // Returns false when there is no spot or the spot is not ready.
        return spot?.isReady == true
    }

    /**
     * Does nothing when there is no spot or the selected unit controller is not a fullscreen
     * controller.
     */
    override fun show(activity: Activity) {
        (spot?.selectedUnitController as? InneractiveFullscreenUnitController)?.show(activity)
    }

    override fun destroy() {
        spot?.destroy()
        spot = null
    }
}
