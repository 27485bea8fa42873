/*
 * Builds fullscreen ads that all share one DigitalTurbineInitializer, which is created lazily on
 * the first create call.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

internal class DigitalTurbineRewardedAdFactoryImpl : DigitalTurbineRewardedAdFactory {

    private val initializer by lazy { DigitalTurbineInitializer() }

    override fun create(): DigitalTurbineFullscreenAd {
        return DigitalTurbineFullscreenAd(initializer)
    }
}
