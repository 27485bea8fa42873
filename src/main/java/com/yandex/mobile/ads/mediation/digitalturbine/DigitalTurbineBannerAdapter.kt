/*
 * Bridges the network's banner ads to the mediation banner contract. loadBanner parses the extras,
 * applies the privacy flags and starts SDK initialization with the app id. On success,
 * DigitalTurbineBannerInitializationListener calls load, which creates the banner, starts its
 * request and keeps its layout. getAdObject reports that layout with the slot id once both exist.
 * onInvalidate destroys the banner and clears all stored state.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.content.Context
import android.widget.FrameLayout
import com.monetization.ads.embedded.guava.annotations.VisibleForTesting
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.yandex.mobile.ads.mediation.digitalturbine.DigitalTurbineExtrasParser.DigitalTurbineExtrasParserFactory

/**
 * Collaborators are injected through the primary constructor. errorFactory is internal so the
 * initialization listener can build its failure errors from it.
 */
internal open class DigitalTurbineBannerAdapter @VisibleForTesting constructor(
    internal val errorFactory: DigitalTurbineErrorFactory,
    private val viewFactory: DigitalTurbineBannerAdFactory,
    private val parserFactory: DigitalTurbineExtrasParserFactory,
    private val privacyConfigurator: DigitalTurbinePrivacyConfigurator,
    private val initializer: DigitalTurbineBannerInitializer,
) : MediatedBannerAdapter() {

    /**
     * The no-argument constructor takes the banner factory, privacy configurator and initializer
     * from DigitalTurbineDependencies.
     */
    constructor()
        : this(
        DigitalTurbineErrorFactory(),
        DigitalTurbineDependencies.bannerAdFactory(),
        DigitalTurbineExtrasParserFactory(),
        DigitalTurbineDependencies.privacyConfigurator(),
        DigitalTurbineDependencies.initializer(),
    )

    private var bannerAd: DigitalTurbineBannerAd? = null
    /**
     * This is set only once load has started the banner request, so it stays null until
     * initialization succeeds.
     */
    private var adView: FrameLayout? = null
    private var identifiers: DigitalTurbineIdentifiers? = null

    /**
     * Returns null until both the layout and the slot id are known. For example, after a failed
     * initialization only identifiers is set, so the result is still null.
     */
    override fun getAdObject(): MediatedAdObject? {
        val adView = this.adView ?: return null
        val adUnitId = this.identifiers?.slotId ?: return null
        return MediatedAdObject(
            adView,
            MediatedAdObjectInfo.Builder().setAdUnitId(adUnitId).build(),
        )
    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("8.3.7.1")
            .setNetworkName("digitalturbine")
            .setNetworkSdkVersion("8.3.7.1")
            .build()
    }

    override fun loadBanner(
        context: Context,
        listener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val extrasParser = parserFactory.create(localExtras, serverExtras)
            identifiers = extrasParser.identifiers()
            // A null identifiers result skips privacy setup and initialization and reports the
            // app_id and slot_id error instead.
            identifiers?.let { ids ->
                privacyConfigurator.configure(
                    context = context,
                    userConsent = extrasParser.userConsent(),
                    ageRestrictedUser = extrasParser.ageRestrictedUser(),
                )
                // Initialization gets the application context. The original context is captured in
                // the listener for the later load.
                initializer.initialize(
                    context = context.applicationContext,
                    appId = ids.appId,
                    DigitalTurbineBannerInitializationListener(
                        listener = listener,
                        adapter = this,
                        context =  context,
                        identifiers = ids
                    )
                )
            } ?: listener.onAdFailedToLoad(
                errorFactory.createError("Digital Turbine SDK requires a valid app_id and slot_id")
            )
        } catch (throwable: Throwable) {
            // Anything thrown synchronously by parsing, privacy setup or the initialize call is
            // reported as a load failure with the throwable's message.
            listener.onAdFailedToLoad(
                errorFactory.createError(throwable.message)
            )
        }
    }

    internal fun load(
        context: Context,
        identifiers: DigitalTurbineIdentifiers,
        listener: DigitalTurbineBannerAdListener,
    ) {
        val ad = viewFactory.create()
        // The banner is stored before load is called, so onInvalidate can destroy it even if load
        // throws.
        bannerAd = ad
        ad.load(
            context = context,
            slotId = identifiers.slotId,
            listener = listener,
        )
        adView = ad.layout
    }

    override fun onInvalidate() {
        bannerAd?.destroy()
        bannerAd = null
        adView = null
        identifiers = null
    }
}
