/*
 * Drives rewarded ads for a placement through the facade and routes their events through one
 * RewardedEventRouter. show registers the router on the facade and the bridge in the load
 * registry, then calls facade.loadAd. preload adds the bridge to the display registry, then calls
 * facade.showAd.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity

class RewardedAdManager(
    private val facade: RewardedAdapterBase,
    private val rewardedController: RewardedEventRouter
) {

    /**
     * A null or empty placement id yields false without asking the facade.
     */
    fun isReady(placementId: String?): Boolean =
        !placementId.isNullOrEmpty() && facade.isAdReady(placementId)

    fun show(
        activity: Activity,
        placementId: String,
        payload: String?,
        listener: RewardedAdapterListenerBridge
    ) {
        facade.setAdListener(placementId, rewardedController)
        rewardedController.loadAd(placementId, listener)
        facade.loadAd(activity, placementId, payload)
    }

    fun preload(placementId: String, listener: RewardedAdapterListenerBridge) {
        rewardedController.addListener(placementId, listener)
        facade.showAd(placementId)
    }

    fun registerListeners(placementId: String?, listener: RewardedAdapterListenerBridge?) {
        val id = placementId ?: return
        val bridge = listener ?: return
        rewardedController.setLoadListener(id, bridge)
        rewardedController.removeListener(id, bridge)
    }
}
