/*
 * Bridges the network's interstitial ads to the mediation interstitial contract. loadInterstitial
 * parses the extras, applies the privacy flags and requires both ids. It then creates an ad from
 * the factory, stores it and loads it with a DigitalTurbineInterstitialListener that relays its
 * events. isLoaded, showInterstitial and onInvalidate all act on the stored ad and do nothing, or
 * report false, when none exists.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.yandex.mobile.ads.mediation.digitalturbine.DigitalTurbineExtrasParser.DigitalTurbineExtrasParserFactory

internal open class DigitalTurbineInterstitialAdapter @VisibleForTesting constructor(
    private val errorFactory: DigitalTurbineErrorFactory,
    private val viewFactory: DigitalTurbineInterstitialAdFactory,
    private val parserFactory: DigitalTurbineExtrasParserFactory,
    private val privacyConfigurator: DigitalTurbinePrivacyConfigurator,
) : MediatedInterstitialAdapter() {

    constructor()
        : this(
        DigitalTurbineErrorFactory(),
        DigitalTurbineDependencies.interstitialAdFactory(),
        DigitalTurbineExtrasParserFactory(),
        DigitalTurbineDependencies.privacyConfigurator()
    )

    private var interstitialAd: DigitalTurbineInterstitialAd? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("8.3.7.1")
            .setNetworkName("digitalturbine")
            .setNetworkSdkVersion("8.3.7.1")
            .build()
    }

    override fun isLoaded(): Boolean {
        return interstitialAd?.isReady() == true
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val extrasParser = parserFactory.create(localExtras, serverExtras)

            // Privacy flags are applied before the identifiers are checked, so they take effect
            // even when the request then fails.
            privacyConfigurator.configure(
                context = context,
                userConsent = extrasParser.userConsent(),
                ageRestrictedUser = extrasParser.ageRestrictedUser(),
            )

            val identifiers = extrasParser.identifiers()
            val appId = identifiers?.appId
            val slotId = identifiers?.slotId

            // Null and empty ids both fail. For example, a valid app id with an empty slot id is
            // reported as an error, and no ad is created.
            if (appId.isNullOrEmpty() || slotId.isNullOrEmpty()) {
                listener.onInterstitialFailedToLoad(
                    errorFactory.createError("Digital Turbine SDK requires a valid app_id and slot_id")
                )
                return
            }

            val ad = viewFactory.create()
            // The ad is stored before load is called, so isLoaded, show and onInvalidate act on it
            // even if load throws.
            interstitialAd = ad
            ad.load(
                context = context,
                appId = appId,
                slotId = slotId,
                listener = DigitalTurbineInterstitialListener(
                    listener,
                    errorFactory
                )
            )

        } catch (throwable: Throwable) {
            // Any throwable from parsing, privacy setup, ad creation or the load call becomes a
            // load failure carrying its message, which may be null.
            listener.onInterstitialFailedToLoad(
                errorFactory.createError(throwable.message)
            )
        }
    }

    override fun onInvalidate() {
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun showInterstitial(activity: Activity) {
        // Does nothing when no ad was created or after onInvalidate.
        interstitialAd?.show(activity)
    }
}
