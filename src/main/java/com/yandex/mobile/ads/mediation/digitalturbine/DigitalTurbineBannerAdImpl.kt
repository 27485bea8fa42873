/*
 * Loads a banner through a spot from the Inneractive spot manager and attaches a view unit
 * controller whose events listener forwards clicks and impressions. On a successful request it
 * binds that controller to a new FrameLayout, sizes the layout through the layout helper and hands
 * it to the caller's listener. The spot, controller and layout view are shared state. Each load
 * replaces the spot, and it reuses the controller passed in or one created earlier. Destroy tears
 * all three down. A failed request reports the error code's name.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveUnitController

/**
 * The controller is a nullable var because destroy clears it; load creates a fresh one whenever it
 * is null.
 */
internal class DigitalTurbineBannerAdImpl(
    private var unitController: InneractiveAdViewUnitController?,
    private val layoutHelper: DigitalTurbineBannerLayoutHelper,
) : DigitalTurbineBannerAd {

    private var spot: InneractiveAdSpot? = null

    private var layoutView: FrameLayout? = null

    /**
     * The spot is destroyed before the view is unbound from the controller. All three references
     * are then nulled, so a later load builds a new spot, controller and layout.
     */
    override fun destroy() {
        spot?.destroy()
        unitController?.unbindView(layoutView)
        spot = null
        unitController = null
        layoutView = null
    }
    /**
     * Only clicks and impressions reach the adapter listener, and each click also reports leaving
     * the application. Every other callback is a no-op.
     */
    class EventsListener(
        private val listener: DigitalTurbineBannerAdListener
    ) : InneractiveAdViewEventsListener {
        override fun onAdCollapsed(adSpot: InneractiveAdSpot?) {
        }
        override fun onAdEnteredErrorState(adSpot: InneractiveAdSpot?,
            error: InneractiveUnitController.AdDisplayError?) {
        }
        override fun onAdExpanded(adSpot: InneractiveAdSpot?) {
        }
        override fun onAdResized(adSpot: InneractiveAdSpot?) {
        }
        override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot?) {
        }
        override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot?) {
        }
        override fun onAdClicked(adSpot: InneractiveAdSpot?) {
            listener.onAdClicked()
            listener.onAdLeftApplication()
        }
        override fun onAdImpression(adSpot: InneractiveAdSpot?) {
            listener.onAdImpression()
        }
    }
    fun load(context: Context, slotId: String, listener:
    DigitalTurbineBannerAdListener) {
        // Destroying the previous spot first keeps repeated loads from leaving old spots alive.
        spot?.destroy()
        spot = InneractiveAdSpotManager.get().createSpot()
        val controller = unitController ?: InneractiveAdViewUnitController().also {
            unitController = it
        }
        // A new events listener replaces the one from an earlier load, so events go only to the
        // latest caller's listener.
        controller.eventsListener = EventsListener(listener)
        spot?.addUnitController(controller)
        // The container is created before the request but is bound and sized only on success. The
        // helper then replaces these MATCH_PARENT/WRAP_CONTENT params with a fixed size.
        val frameLayout = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        layoutView = frameLayout
        spot?.requestListener = object : InneractiveAdSpot.RequestListener {
            override fun onInneractiveFailedAdRequest(
                adSpot: InneractiveAdSpot?,
                errorCode: InneractiveErrorCode?
            ) {
                // A null error code falls back to a fixed message.
                listener.onAdFailed(errorCode?.name ?: "Unknown error")
            }
            override fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot?) {
                // The banner size is fixed at 320x50 dp. On a screen with density 2.0, the helper
                // turns this into 640x100 px.
                controller.bindView(frameLayout)
                layoutHelper.applyLayout(
                    container = frameLayout,
                    widthDp = 320,
                    heightDp = 50
                )
                listener.onAdLoaded(frameLayout)
            }
        }
        spot?.let {
            val request = InneractiveAdRequest(slotId)
            it.requestAd(request)
        }
    }
    /**
     * Returns null before the first load and after destroy. Load sets it before the request
     * finishes, so a non-null value does not mean an ad has loaded.
     */
    val layout: FrameLayout?
        get() = layoutView
}
