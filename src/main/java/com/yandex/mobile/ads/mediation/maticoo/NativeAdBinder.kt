/*
 * Connects a loaded Maticoo NativeAd to views. The host first creates the native ad view and media
 * view through the two caching holders; bindViews then registers those cached views and the
 * clickable asset views with the ad and fills them with its content. unbindViews removes click
 * listeners and empties both caches, so getView builds new views next time, and destroy releases
 * the SDK ad.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.content.Context
import com.maticoo.sdk.ad.nativead.NativeAd
import com.maticoo.sdk.ad.nativead.view.MediaView
import com.maticoo.sdk.ad.nativead.view.NativeAdView

class NativeAdBinder(
    private val assets: NativeAdAssets2,
    private val nativeAd: NativeAd,
    private val clickableViewsProvider: zmz,
    private val nativeAdViewFactory: NativeAdViewFactory,
    private val mediaViewFactory: MediaViewFactory,
) : NativeAdBinderBase {

    private val nativeAdViewHolder =
        CachedViewProvider<NativeAdView> { context -> createNativeAdView(context) }

    private val mediaViewHolder =
        CachedViewProvider<MediaView> { context -> createMediaView(context) }

    override fun getNativeAdViewHolder(): CachedViewProvider<NativeAdView> = nativeAdViewHolder


    override fun getMediaViewHolder(): CachedViewProvider<MediaView> = mediaViewHolder


    fun getAssets(): NativeAdBinderBase.Assets = assets


    override fun bindViews(
        viewProvider: NativeAdInteractionListener
    ) {
        // Only cached views are used; if getView was never called on a holder, null goes to the
        // SDK for that view and the matching setter below is skipped.
        val nativeAdView = nativeAdViewHolder.getCachedView()
        val mediaView = mediaViewHolder.getCachedView()
        val assetViews = clickableViewsProvider.getAssetViews(viewProvider)
        nativeAd.registerViewForInteraction(nativeAdView, mediaView, assetViews)

        nativeAdView?.setNativeAd(nativeAd)
        mediaView?.setMediaContent(nativeAd.mediaContent)
    }

    override fun unbindViews(
        viewProvider: NativeAdInteractionListener,
    ) {
        val assetViews = clickableViewsProvider.getAssetViews(
            nativeAdInteractionListener = viewProvider,
        )
        for (assetView in assetViews) {
            assetView.setOnClickListener(null)
        }

        nativeAdViewHolder.clear()
        mediaViewHolder.clear()
    }

    override fun destroy() {
        nativeAd.destroy()
    }

    private fun createNativeAdView(context: Context): NativeAdView {
        return nativeAdViewFactory.createNativeAdView(context)
    }

    private fun createMediaView(context: Context): MediaView {
        return mediaViewFactory.createMediaView(context)
    }

}
