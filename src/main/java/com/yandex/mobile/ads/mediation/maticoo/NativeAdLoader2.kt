/*
 * Loads one Maticoo native ad per loadAd call and reports the result to a mediation listener. It
 * builds video options with the requested mute state, attaches a NativeAdListenerAdapter as load
 * listener and starts the SDK AdLoader. On success the adapter first hands the raw NativeAd to the
 * originalNativeAdLoaded hook, then wraps it in assets and a binder for the listener; failures,
 * clicks, impressions and display errors are forwarded as they arrive.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.content.Context
import com.maticoo.sdk.ad.nativead.AdLoader
import com.maticoo.sdk.ad.nativead.NativeAd
import com.maticoo.sdk.ad.nativead.NativeAdListener
import com.maticoo.sdk.ad.nativead.NativeAdOptions
import com.maticoo.sdk.ad.utils.error.Error
import com.maticoo.sdk.ad.video.VideoOptions

class NativeAdLoader2(
    private val context: Context,
    private val adLoaderFactory: AdLoaderFactory,
    private val originalNativeAdLoaded: (NativeAd?) -> Unit,
) {

    internal fun loadAd(
        placementId: String,
        startMuted: Boolean,
        listener: MaticooNativeAdListener,
    ) {
        // The lambda adapts the hook, which accepts a nullable ad, to the non-null type the
        // adapter expects; the adapter only calls it with a non-null ad.
        val loadListener = NativeAdListenerAdapter(
            listener,
            invoke@{
                originalNativeAdLoaded.invoke(it)
            }
        )

        val videoOption: VideoOptions = VideoOptions
            .Builder()
            .setStartMuted(startMuted)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setLoadListener(
                loadListener,
            )
            .build();
        val adLoader: AdLoader = AdLoader.Builder(context, placementId)
            .setVideoOptions(videoOption)
            .setNativeAdOptions(adOptions)
            .build()

        adLoader.loadAd()
    }

    class NativeAdListenerAdapter(
        listener: MaticooNativeAdListener,
        private val originalNativeAdLoaded: (NativeAd) -> Unit
    ) : NativeAdListener() {
        private val callback: NativeAdCallback = listener

        override fun onAdLoadSuccess(
            placementId: String?,
            ad: NativeAd?
        ) {
            // A success callback without an ad object is reported as a load failure with no error
            // details.
            if (ad == null) {
                callback.onLoadFailed(null)
                return
            }
            // The raw ad reaches the hook before the listener is told about the success.
            originalNativeAdLoaded(ad)

            val assets = NativeAdAssets2(ad)
            // Each successful load gets its own binder with new view factories and caches, so
            // views are not shared between ads.
            val binder = NativeAdBinder(
                assets,
                ad,
                zmz(),
                NativeAdViewFactory(),
                MediaViewFactory(),
            )
            callback.onLoadSucceeded(binder)
        }

        override fun onAdLoadFailed(
            placementId: String?,
            error: Error?
        ) {
            callback.onLoadFailed(error)
        }

        override fun onAdClicked(
            placementId: String?
        ) {
            callback.onAdClicked()
        }

        override fun onAdDisplayed(placementId: String?) {
            callback.onAdImpression()
        }

        override fun onAdDisplayFailed(
            placementId: String?,
            error: Error?
        ) {
            callback.onDisplayFailed(error)
        }
    }
}
