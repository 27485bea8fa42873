/*
 * Adapts per-instance load and display callbacks to the mediation interstitial listener,
 * forwarding each one only when the callback's id equals the instance id given at construction.
 * One object serves as both a load-stage ListenerCallback and a display-stage
 * InterstitialEventListener, so the same bridge can be registered in both registries.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter

class InterstitialAdapterListenerBridge(
    private val instanceId: String,
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
) : ListenerCallback, InterstitialEventListener {

    override fun onLoaded(id: String) {
        if (instanceId == id) {
            adapterListener.onInterstitialLoaded()
        }
    }

    override fun onFailedToLoad(id: String, error: MediatedAdRequestError) {
        if (instanceId == id) {
            adapterListener.onInterstitialFailedToLoad(error)
        }
    }

    override fun onShown(id: String) {
        if (instanceId == id) {
            adapterListener.onInterstitialShown()
        }
    }

    /**
     * A click is reported as two events, clicked then left-application, in that order.
     */
    override fun onClicked(id: String) {
        if (instanceId == id) {
            adapterListener.onInterstitialClicked()
            adapterListener.onInterstitialLeftApplication()
        }
    }

    override fun onDismissed(id: String) {
        if (instanceId == id) {
            adapterListener.onInterstitialDismissed()
        }
    }
}
