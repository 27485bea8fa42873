/*
 * Creates interstitial ads that all share one initializer, which is built on the first create
 * call.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

internal class DigitalTurbineInterstitialAdFactoryImpl : DigitalTurbineInterstitialAdFactory {

    private val initializer by lazy { DigitalTurbineInitializer() }

    override fun create(): DigitalTurbineInterstitialAdImpl {
        return DigitalTurbineInterstitialAdImpl(initializer)
    }
}
