/*
 * Builds a MaticooInterstitialManager around the given facade, with a new InterstitialEventRouter
 * and new registries on every createManager call.
 */
package com.yandex.mobile.ads.mediation.maticoo

class MaticooInterstitialManagerFactory(facade: InterstitialAdapter) {
    private val facade: InterstitialAdapterBase = facade

    fun createManager(): MaticooInterstitialManager {
        return MaticooInterstitialManager(
            facade,
            InterstitialEventRouter(
                ListenerRegistry(),
                InterstitialListenerRegistry()
            )
        )
    }
}
