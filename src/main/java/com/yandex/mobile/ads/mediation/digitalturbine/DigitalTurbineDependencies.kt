/*
 * Holds one process-wide instance of each adapter collaborator, and each accessor returns that
 * same instance on every call. The initializer and the three factories are built when the object
 * is first touched. This initializer is separate from the one the interstitial factory creates for
 * its own ads.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

internal object DigitalTurbineDependencies {

    private val initializerInstance: DigitalTurbineInitializer = DigitalTurbineInitializer()

    private val interstitialAdFactoryInstance: DigitalTurbineInterstitialAdFactoryImpl =
        DigitalTurbineInterstitialAdFactoryImpl()

    private val rewardedAdFactoryInstance: DigitalTurbineRewardedAdFactoryImpl =
        DigitalTurbineRewardedAdFactoryImpl()

    private val bannerAdFactoryInstance: DigitalTurbineBannerAdFactory =
        DigitalTurbineBannerAdFactory()

    /**
     * Built on the first privacyConfigurator call. Kotlin's default lazy synchronizes this first
     * creation across threads.
     */
    private val privacyConfiguratorInstance: DigitalTurbinePrivacyConfigurator by lazy {
        DigitalTurbinePrivacyConfiguratorImpl()
    }

    fun bannerAdFactory(): DigitalTurbineBannerAdFactory {
        return bannerAdFactoryInstance
    }

    fun initializer(): DigitalTurbineInitializer {
        return initializerInstance
    }

    fun interstitialAdFactory(): DigitalTurbineInterstitialAdFactoryImpl {
        return interstitialAdFactoryInstance
    }

    fun privacyConfigurator(): DigitalTurbinePrivacyConfigurator {
        return privacyConfiguratorInstance
    }

    fun rewardedAdFactory(): DigitalTurbineRewardedAdFactoryImpl {
        return rewardedAdFactoryInstance
    }
}
