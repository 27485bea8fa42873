/*
 * Loads native ads through the network SDK. loadAd checks for an Activity and identifiers, records
 * the placement id and then starts the SDK. On success it builds a MaticooNativeAdListener from
 * newly created factories and has a loader request the ad, with a callback that stores the
 * resulting NativeAd in nativeAd for getAdObject. Unlike the banner and interstitial adapters,
 * this class applies no consent settings and never clears nativeAd or adUnitId.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import android.content.Context
import com.maticoo.sdk.ad.nativead.NativeAd
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.model.MediatedAdObject
import com.monetization.ads.mediation.base.model.MediatedAdObjectInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener

open class MaticooNativeAdapter(
    private val errorFactory: ErrorFactory,
    private val adLoaderFactory: NativeAdLoaderProvider,
    private var initializer: Initializer,
    private val adapterListenerFactory: AdapterListenerFactory
) : MediatedNativeAdapter() {
    private var adUnitId: String? = null
    /**
     * Filled in only by the loader callback inside loadAd, so it stays null until the loader
     * delivers an ad.
     */
    var nativeAd: NativeAd? = null

    constructor() : this(
        errorFactory = ErrorFactory(),
        adLoaderFactory = Dependencies.nativeAdFactory,
        initializer = Dependencies.adSdk,
        adapterListenerFactory = AdapterListenerFactory()
    )

    /**
     * Returns null until the loader callback has stored an ad; the ad unit id is the placement id
     * recorded in loadAd.
     */
    override fun getAdObject(): MediatedAdObject? {
        val nativeAdNullable = nativeAd
        return if (nativeAdNullable != null) {
            MediatedAdObject(
                nativeAdNullable,
                MediatedAdObjectInfo.Builder().setAdUnitId(adUnitId).build()
            )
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

    override fun loadAd(
        context: Context,
        listener: MediatedNativeAdapterListener,
        localExtras: Map<String, *>,
        serverExtras: Map<String, String>
    ) {
        // A non-Activity context fails at once, before any SDK call or field change.
        val activity = context as? Activity ?: run {
            listener.onAdFailedToLoad(
                ErrorFactory.fromMessage("Zmaticoo SDK requires an Activity context to initialize")
            )
            return
        }
        try {
            val requestParams = AdRequestParams(localExtras, serverExtras)
            val credentials = requestParams.identifiers
            // Missing identifiers end the load before adUnitId is written.
            if (credentials == null) {
                listener.onAdFailedToLoad(
                    ErrorFactory.fromMessage("Zmaticoo SDK requires appKey/instanceId parameter to initialize")
                )
                return
            }
            adUnitId = credentials.placementId
            // Read from this request's extras before initialization, so the callback uses this
            // value when it runs later.
            val soundDisabled = requestParams.isSoundDisabled
            initializer.initialize(activity, credentials.appKey, object : Initializer.Callback {
                override fun onSuccess() {
                    // The listener is built only after the SDK starts successfully, and every
                    // factory passed to it is new for each load.
                    val adapterListener: MaticooNativeAdListener = adapterListenerFactory.createAdapter(
                        context = activity,
                        errorFactory = errorFactory,
                        listener = listener,
                        adAssetsFactory = AdAssetsFactory(),
                        nativeAdRendererFactory = NativeAdRendererFactory(),
                        mediatedNativeAdFactory = MediatedNativeAdFactory()
                    )
                    // The lambda receives the NativeAd from the loader and stores it in the field
                    // that getAdObject reads.
                    adLoaderFactory.createLoader(activity) {
                        nativeAd = it
                    }.loadAd(credentials.placementId, soundDisabled, adapterListener)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    // SDK start-up failures are turned into a load failure by errorFactory, using
                    // the code and message.
                    listener.onAdFailedToLoad(errorFactory.create(errorCode, errorMessage))
                }
            })
        } catch (th: Throwable) {
            // Exceptions thrown synchronously become load failures; th.message may be null.
            listener.onAdFailedToLoad(ErrorFactory.fromMessage(th.message))
        }
    }
}
