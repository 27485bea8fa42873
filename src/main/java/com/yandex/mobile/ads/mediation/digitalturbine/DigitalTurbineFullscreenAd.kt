/*
 * Wraps an SDK fullscreen video ad spot behind the DigitalTurbineRewardedAd interface. load keeps
 * the listener and starts initialization through the injected initializer, giving
 * DigitalTurbineInitCallback this ad and the slot id. requestAd builds a new spot with a
 * fullscreen unit controller that holds a video content controller, attaches the request, rewarded
 * and events listeners, and requests the slot. isReady and show read whichever spot is current,
 * and destroy releases it.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.app.Activity
import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController

internal class DigitalTurbineFullscreenAd(
    private val initializer: DigitalTurbineInitializer,
) : DigitalTurbineRewardedAd {

    private var spot: InneractiveAdSpot? = null
    /**
     * This is public so the companion's getListener can return it. Each load call replaces it.
     */
    var listener: DigitalTurbineRewardedAdListener? = null

    override fun destroy() {
        spot?.destroy()
        spot = null
    }

    override fun isReady(): Boolean {
        // False when no spot has been requested yet or after destroy.
        return spot?.isReady == true
    }

    fun load(
        context: Context,
        appId: String,
        slotId: String,
        listener: DigitalTurbineRewardedListener,
    ) {
        this.listener = listener
        this.initializer.initialize(
            context,
            appId,
            DigitalTurbineInitCallback(this, slotId, listener)
        )
    }

    override fun show(activity: Activity) {
        val unitController =
            spot?.selectedUnitController as? InneractiveFullscreenUnitController
        // Does nothing when there is no spot or when its selected unit controller is not a
        // fullscreen one.
        unitController?.show(activity)
    }

    companion object {

        @JvmStatic
        fun getListener(ad: DigitalTurbineFullscreenAd): DigitalTurbineRewardedAdListener? {
            return ad.listener
        }

        // Replaces any previous spot with a new fullscreen video spot and requests an ad for the slot.
        @JvmStatic
        fun requestAd(ad: DigitalTurbineFullscreenAd, slotId: String) {
            ad.spot?.destroy()
            ad.spot = InneractiveAdSpotManager.get().createSpot()
            val controller = InneractiveFullscreenUnitController().apply {
                addContentController(InneractiveFullscreenVideoContentController())
            }
            ad.spot?.addUnitController(controller)
            // The rewarded, events and request listeners each receive the ad itself, so they reach
            // its listener and its current spot through it.
            controller.rewardedListener = DigitalTurbineRewardedSpotListener(ad)
            controller.eventsListener = DigitalTurbineEventsListener(ad)
            ad.spot?.requestListener = DigitalTurbineRequestListener(ad)
            val adRequest = InneractiveAdRequest(slotId)
            ad.spot?.requestAd(adRequest)
        }
    }
}
