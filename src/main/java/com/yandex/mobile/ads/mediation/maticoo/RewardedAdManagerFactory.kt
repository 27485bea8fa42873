/*
 * Builds a RewardedAdManager whose router gets a fresh load registry and a fresh rewarded event
 * registry on each create call.
 */
package com.yandex.mobile.ads.mediation.maticoo

internal class RewardedAdManagerFactory(
    private val facade: zmm
) {

    fun create(): RewardedAdManager {
        val router = RewardedEventRouter(
            loadController = ListenerRegistry(),
            eventController = RewardedListenerRegistry()
        )
        return RewardedAdManager(facade = facade, rewardedController = router)
    }
}
