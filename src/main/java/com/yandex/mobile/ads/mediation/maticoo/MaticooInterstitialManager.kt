/*
 * Coordinates the interstitial facade with an InterstitialEventRouter keyed by placement id. load
 * makes the router the facade's listener and registers the bridge with the router, then requests
 * the ad. show adds the bridge and then shows the ad, and isLoaded asks the facade.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity

class MaticooInterstitialManager(
    private val facade: InterstitialAdapterBase,
    private val interstitialController: InterstitialEventRouter
) {
    fun registerListener(
        placementId: String?,
        listener: InterstitialAdapterListenerBridge?
    ) {
        // Both values must be present; when the adapter never loaded, a null makes this call a
        // no-op.
        if (placementId != null && listener != null) {
            interstitialController.setLoadListener(placementId, listener)
            interstitialController.removeListener(placementId, listener)
        }
    }

    fun show(placementId: String, listener: InterstitialAdapterListenerBridge) {
        interstitialController.addListener(placementId, listener)
        facade.showAd(placementId)
    }

    fun isLoaded(
        placementId: String?
    ): Boolean {
        return placementId != null && placementId.isNotEmpty() && facade.isReady(placementId)
    }

    fun load(
        activity: Activity,
        placementId: String,
        bid: String?,
        listener: InterstitialAdapterListenerBridge
    ) {
        // Both listeners are registered before facade.loadAd, so load events can reach the router
        // and then the bridge.
        facade.setListener(placementId, interstitialController)
        interstitialController.loadAd(placementId, listener)
        facade.loadAd(activity, placementId, bid)
    }
}
