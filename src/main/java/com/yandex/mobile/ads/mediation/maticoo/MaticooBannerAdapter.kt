/*
 * Loads a banner through the network SDK for the mediation framework. loadBanner needs an Activity
 * and identifiers from the extras; it then applies consent, builds a banner holder through
 * manager, and starts the SDK. Only the SDK's success callback creates the zmu listener and asks
 * manager to load the ad. The holder, placement id and listener are kept in fields, so getAdObject
 * can expose the loaded BannerAd and onInvalidate can pass it to manager before clearing all
 * three. Each failure in loadBanner is reported through the caller's listener rather than thrown.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import android.content.Context
import com.maticoo.sdk.ad.banner.BannerAd
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo

open class MaticooBannerAdapter(
    private val errorFactory: ErrorFactory,
    private val manager: zmv,
    private val privacySettingsConfigurator: GdprConsentHandler,
    private val initializer: Initializer,
    private val startupInitializer: StartupInitializer,
) : MediatedBannerAdapter(), MediatedAdapterInitializer {
    /**
     * Set only inside the SDK success callback, so it stays null if initialization fails and
     * onInvalidate then passes null to manager.
     */
    private var bannerListener: zmu? = null
    private var adUnitId: String? = null
    private var adHolder: BannerAdProvider.Holder? = null

    /**
     * No-argument constructor that wires the shared Dependencies objects; the new
     * StartupInitializer wraps the same adSdk that is used as initializer.
     */
    constructor() : this(
        errorFactory = ErrorFactory(),
        manager = Dependencies.adEventHub,
        privacySettingsConfigurator = Dependencies.privacyConfigurator,
        initializer = Dependencies.adSdk,
        startupInitializer = StartupInitializer(Dependencies.adSdk),
    )

    /**
     * Returns null until the holder yields an ad, for example before any load or after
     * onInvalidate has cleared adHolder. The ad unit id is the placement id saved in loadBanner.
     */
    override fun getAdObject(): MediatedAdObject? {
        val bannerAd = adHolder?.getAd()
        return if (bannerAd != null) {
            MediatedAdObject(bannerAd, MediatedAdObjectInfo.Builder().setAdUnitId(adUnitId).build())
        } else {
            null
        }
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("1.8.5.6")
            .setNetworkName("maticoo")
            .setNetworkSdkVersion("1.8.5.6")
            .build()
    }

    override suspend fun initialize(
        context: Context,
        extras: Map<String, String>
    ): MediatedAdapterInitializationResult {
        return startupInitializer.initialize(context, extras)
    }

    override fun loadBanner(
        context: Context,
        listener: MediatedBannerAdapter.MediatedBannerAdapterListener,
        localExtras: Map<String, *>,
        serverExtras: Map<String, String>,
    ) {
        // A non-Activity context fails the load at once, with no SDK call and no field change.
        val activity = context as? Activity ?: run {
            listener.onAdFailedToLoad(
                ErrorFactory.fromMessage("Zmaticoo SDK requires an Activity context to initialize")
            )
            return
        }
        try {
            val requestParams = AdRequestParams(localExtras, serverExtras)
            val credentials = requestParams.identifiers
            // Missing identifiers end the load here, before consent is configured or any field is
            // set.
            if (credentials == null) {
                listener.onAdFailedToLoad(
                    ErrorFactory.fromMessage("Zmaticoo SDK requires appKey/instanceId parameter to initialize")
                )
                return
            }
            // Consent is applied before the SDK is initialized, so it is already set when the ad
            // is requested.
            privacySettingsConfigurator.configure(activity, requestParams.userConsent)
            val placementId = credentials.placementId
            adUnitId = placementId
            val bannerView = manager.createBannerLayout(activity, placementId)
            // The holder is stored before initialization completes, so onInvalidate can reach it
            // even when the load never starts.
            adHolder = bannerView
            initializer.initialize(activity, credentials.appKey, object : Initializer.Callback {
                override fun onSuccess() {
                    // bannerView and listener are captured from this call, so a later loadBanner
                    // call replaces the fields but does not change this callback's targets.
                    val adapterListener = zmu(bannerView, listener)
                    bannerListener = adapterListener
                    manager.loadBanner(placementId, adapterListener, bannerView)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    listener.onAdFailedToLoad(errorFactory.create(errorCode, errorMessage))
                }
            })
        } catch (th: Throwable) {
            // Exceptions thrown synchronously while parsing extras, configuring consent or calling
            // the SDK become a load failure; th.message may be null.
            listener.onAdFailedToLoad(ErrorFactory.fromMessage(th.message))
        }
    }

    override fun onInvalidate() {
        // The ad goes back to manager only if one exists, but the fields are cleared in every
        // case.
        val bannerAd = adHolder?.getAd()
        if (bannerAd != null) {
            manager.prepareBanner(adUnitId, bannerAd, bannerListener)
        }
        bannerListener = null
        adHolder = null
        adUnitId = null
    }
}
