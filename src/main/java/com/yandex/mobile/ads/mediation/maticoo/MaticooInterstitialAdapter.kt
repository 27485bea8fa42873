/*
 * Loads and shows interstitials through the network SDK. loadInterstitial checks for an Activity
 * and identifiers, applies consent, stores the placement id, and starts the SDK with a
 * MaticooInterstitialLoadCallback. When the SDK starts, that callback creates an
 * InterstitialAdapterListenerBridge, stores it on the adapter and asks MaticooInterstitialManager
 * to load. showInterstitial, isLoaded and onInvalidate all read the stored placement id and
 * bridge, so loadInterstitial must run before them. Bidder tokens are fetched separately through
 * tokenLoader and leave this state untouched.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter

open class MaticooInterstitialAdapter(
    val errorFactory: ErrorFactory,
    private val manager: MaticooInterstitialManager,
    private val tokenLoader: zmy,
    private val privacySettingsConfigurator: GdprConsentHandler,
    private val initializer: Initializer,
    private val startupInitializer: StartupInitializer
) : MediatedInterstitialAdapter(),
    MediatedBidderTokenLoader,
    MediatedAdapterInitializer {
    /**
     * Written by MaticooInterstitialLoadCallback.onSuccess. It is null until the SDK has started,
     * and while it is null showInterstitial does nothing.
     */
    private var interstitialListener: InterstitialAdapterListenerBridge? = null
    /**
     * Placement id of the last load attempt, read by isLoaded, showInterstitial and onInvalidate.
     */
    private var adUnitId: String? = null

    constructor() : this(
        errorFactory = ErrorFactory(),
        manager = Dependencies.nativeRenderer,
        tokenLoader = zmy(Dependencies.sdkInitializer),
        privacySettingsConfigurator = Dependencies.privacyConfigurator,
        initializer = Dependencies.adSdk,
        startupInitializer = StartupInitializer(Dependencies.adSdk),
    )

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("1.8.5.6")
            .setNetworkName("maticoo")
            .setNetworkSdkVersion("1.8.5.6")
            .build()
    }

    override suspend fun initialize(context: Context, extras: Map<String, String>): MediatedAdapterInitializationResult {
        return startupInitializer.initialize(context, extras)
    }

    /**
     * manager answers false for a null or empty id, so this is false before any load and after
     * onInvalidate.
     */
    override fun isLoaded(): Boolean {
        return manager.isLoaded(adUnitId)
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The context is not used; only the extras and the listener go to tokenLoader.
        tokenLoader.loadBidderToken(extras, listener)
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, *>,
        serverExtras: Map<String, String>
    ) {
        val activity = context as? Activity ?: run {
            listener.onInterstitialFailedToLoad(
                ErrorFactory.fromMessage("Zmaticoo SDK requires an Activity context to initialize")
            )
            return
        }
        try {
            val requestParams = AdRequestParams(localExtras, serverExtras)
            val credentials = requestParams.identifiers
            if (credentials == null) {
                listener.onInterstitialFailedToLoad(
                    ErrorFactory.fromMessage("Zmaticoo SDK requires appKey/instanceId parameter to initialize")
                )
                return
            }
            privacySettingsConfigurator.configure(activity, requestParams.userConsent)
            // Saved before the SDK starts, so isLoaded can be called during start-up and gets its
            // answer from manager.
            adUnitId = credentials.placementId
            // The callback receives the Activity rather than the raw context, which is why its
            // later cast to Activity holds.
            initializer.initialize(activity, credentials.appKey, MaticooInterstitialLoadCallback(
                params = requestParams,
                adapter = this,
                context = activity,
                adUnitId = credentials.placementId,
                listener = listener
            ))
        } catch (th: Throwable) {
            listener.onInterstitialFailedToLoad(ErrorFactory.fromMessage(th.message))
        }
    }

    /**
     * Passes the current placement and bridge to manager, which acts only when both are non-null.
     * Clearing them afterwards makes showInterstitial a no-op.
     */
    override fun onInvalidate() {
        manager.registerListener(adUnitId, interstitialListener)
        interstitialListener = null
        adUnitId = null
    }

    /**
     * Shows the ad only when a placement id, a bridge and a ready ad all exist; otherwise it
     * returns without notifying any listener.
     */
    override fun showInterstitial(activity: Activity) {
        // The mutable fields are copied into locals so the null checks stay valid for the whole
        // block.
        val adUnitId = adUnitId
        if (adUnitId != null) {
            val interstitialListener = interstitialListener
            if (interstitialListener != null && isLoaded()) {
                manager.show(adUnitId, interstitialListener)
            }
        }
    }

    /**
     * Turns a successful SDK start into a load request. It writes interstitialListener and calls
     * manager on the adapter it was given.
     */
    class MaticooInterstitialLoadCallback(
        private val params: AdRequestParams,
        private val adapter: MaticooInterstitialAdapter,
        private val context: Context,
        private val adUnitId: String,
        private val listener: MediatedInterstitialAdapterListener
    ) : Initializer.Callback {
        override fun onError(errorCode: Int, errorMessage: String) {
            listener.onInterstitialFailedToLoad(
                adapter.errorFactory.create(
                    errorCode,
                    errorMessage
                )
            )
        }

        override fun onSuccess() {
            val bridge = InterstitialAdapterListenerBridge(
                adUnitId,
                listener
            )
            // Stored before the load begins, so showInterstitial and onInvalidate use the bridge
            // that receives this load's events.
            adapter.interstitialListener = bridge
            // params.bidId may be null and is forwarded unchanged.
            adapter.manager.load(
                context as Activity,
                adUnitId,
                params.bidId,
                bridge
            )
        }
    }
}
