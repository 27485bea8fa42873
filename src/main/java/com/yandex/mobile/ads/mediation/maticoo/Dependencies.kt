/*
 * Holds process-wide instances shared by the adapters, each built lazily on first access so
 * nothing is created until something reads it.
 */
package com.yandex.mobile.ads.mediation.maticoo

object Dependencies {

    const val DEFAULT_FLAGS = 0

    val bidTokenProvider: BannerAdapterFactory by lazy { BannerAdapterFactory() }

    val nativeAdLoader: InterstitialAdapter by lazy { InterstitialAdapter() }

    val bidderTokenLoader: zmm by lazy { zmm() }

    val sdkInitializer: AdSettings by lazy<AdSettings> { BiddingTokenProvider() }

    val adSdk: MaticooInitializer by lazy { MaticooInitializer() }

    val privacyConfigurator: GdprConsentHandler by lazy<GdprConsentHandler> { GdprConsentSetter() }

    /**
     * These derived instances are built from the lazy fields above, so reading one also forces
     * creation of the field it wraps.
     */
    val adEventHub: zmv
            by lazy { zmw(bidTokenProvider).a() }

    val nativeRenderer: MaticooInterstitialManager
            by lazy { MaticooInterstitialManagerFactory(nativeAdLoader).createManager() }

    val rewardedManager: RewardedAdManager
            by lazy { RewardedAdManagerFactory(bidderTokenLoader).create() }

    val nativeAdFactory: NativeAdLoaderProvider
            by lazy { NativeAdLoaderProvider() }
}
