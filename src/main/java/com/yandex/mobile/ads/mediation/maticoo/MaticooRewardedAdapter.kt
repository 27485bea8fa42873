/*
 * Adapts the network's rewarded ads to the mediation rewarded API and also serves bidder tokens
 * and SDK startup. Loading needs an Activity and identifiers, applies consent, then initializes
 * the SDK with the app key; only on success does the inner callback create the listener bridge,
 * store it and hand the placement to the manager. The stored placement id and bridge are the state
 * isLoaded, showRewardedAd and onInvalidate read.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

class MaticooRewardedAdapter(
    private val errorFactory: ErrorFactory,
    private val manager: RewardedAdManager,
    private val tokenLoader: zmy,
    private val privacySettingsConfigurator: GdprConsentHandler,
    private val initializer: Initializer,
    private val startupInitializer: StartupInitializer
) : MediatedRewardedAdapter(),
    MediatedBidderTokenLoader,
    MediatedAdapterInitializer {

    /**
     * The no-argument constructor takes shared instances from Dependencies, so adapters built this
     * way share one manager and one initializer.
     */
    constructor() : this(
        errorFactory = ErrorFactory(),
        manager = Dependencies.rewardedManager,
        tokenLoader = zmy(Dependencies.sdkInitializer),
        privacySettingsConfigurator = Dependencies.privacyConfigurator,
        initializer = Dependencies.adSdk,
        startupInitializer = StartupInitializer(Dependencies.adSdk)
    )

    /**
     * The placement id is set before initialization finishes, the bridge only on success;
     * onInvalidate clears both.
     */
    private var rewardedAdCallback: RewardedAdapterListenerBridge? = null
    private var placementId: String? = null

    override fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("1.8.5.6")
        .setNetworkName("maticoo")
        .setNetworkSdkVersion("1.8.5.6")
        .build()

    override suspend fun initialize(
        context: Context,
        localExtras: Map<String, String>
    ): MediatedAdapterInitializationResult =
        startupInitializer.initialize(context, localExtras)

    override fun isLoaded(): Boolean = manager.isReady(placementId)

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        tokenLoader.loadBidderToken(
            extras = extras,
            listener = listener
        )
    }

    override fun onInvalidate() {
        // The manager receives the current placement and bridge before both are cleared, so
        // afterwards showRewardedAd returns early until another load.
        manager.registerListeners(placementId, rewardedAdCallback)
        rewardedAdCallback = null
        placementId = null
    }

    override fun showRewardedAd(activity: Activity) {
        // Both values must be present, which after a load happens only once initialization
        // succeeded; otherwise the call returns without notifying anyone.
        val placementId = placementId ?: return
        val callback = rewardedAdCallback ?: return
        if (isLoaded()) {
            manager.preload(placementId, callback)
        }
    }

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // The Activity check comes first because the success callback later casts the context to
        // Activity.
        if (context !is Activity) {
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                errorFactory.create("Zmaticoo SDK requires an Activity context to initialize")
            )
            return
        }

        try {
            val extras = AdRequestParams(localExtras, serverExtras)
            // Missing identifiers end the load with a failure before consent is applied or the SDK
            // is touched.
            val ids = extras.identifiers ?: run {
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                    errorFactory.create("Zmaticoo SDK requires appKey/instanceId parameter to initialize")
                )
                return
            }

            privacySettingsConfigurator.configure(context, extras.userConsent)

            val appKey = ids.appKey
            val placementId = ids.placementId
            // The placement is stored before initialization and stays set even if initialization
            // later fails, so isLoaded queries the manager with it from here on.
            this.placementId = placementId

            initializer.initialize(
                context = context,
                appKey = appKey,
                callback = AdLoadCallback(
                    requestParams = extras,
                    adapter = this,
                    context = context,
                    placementId = placementId,
                    listener = mediatedRewardedAdapterListener
                )
            )
        } catch (throwable: Throwable) {
            // Any exception while parsing extras, applying consent or starting initialization is
            // reported as a load failure carrying its message.
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(errorFactory.create(throwable.message))
        }
    }

    // Loads the ad once the SDK has been initialized
    private class AdLoadCallback(
        private val requestParams: AdRequestParams,
        private val adapter: MaticooRewardedAdapter,
        private val context: Context,
        private val placementId: String,
        private val listener: MediatedRewardedAdapterListener
    ) : Initializer.Callback {

        override fun onError(code: Int, errorMessage: String) {
            listener.onRewardedAdFailedToLoad(adapter.errorFactory.create(code, errorMessage))
        }

        /**
         * The cast holds because loadRewardedAd creates this callback only after confirming an
         * Activity; the bid id may be null and is passed on with the new bridge.
         */
        override fun onSuccess() {
            val bidId = requestParams.bidId
            val callback = RewardedAdapterListenerBridge(placementId, listener)
            adapter.rewardedAdCallback = callback
            adapter.manager.show(context as Activity, placementId, bidId, callback)
        }
    }
}
