/*
 * Contracts and small factories of the native ad path. A binder hands out cached providers of the
 * network's ad view and media view, binds and unbinds them through an interaction listener that
 * wraps the mediation view provider, and exposes text and icon assets. NativeAdCallback carries
 * load, display and user events, and a successful load delivers the binder.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.maticoo.sdk.ad.nativead.view.MediaView
import com.maticoo.sdk.ad.nativead.view.NativeAdView
import com.maticoo.sdk.ad.utils.error.Error
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener

interface NativeAdBinderBase {

    fun getNativeAdViewHolder(): CachedViewProvider<NativeAdView>

    fun getMediaViewHolder(): CachedViewProvider<MediaView>

    fun bindViews(viewProvider: NativeAdInteractionListener)

    fun unbindViews(viewProvider: NativeAdInteractionListener)

    fun destroy()

    interface Assets {

        fun getIconUrl(): String?

        fun getIconDrawable(): Drawable?

        fun getHeadline(): String?

        fun getBody(): String?

        fun getCallToAction(): String?
    }
}

interface NativeAdCallback {

    fun onLoadSucceeded(nativeAd: NativeAdBinder)

    fun onLoadFailed(error: Error?)

    fun onDisplayFailed(error: Error?)

    fun onAdImpression()

    fun onAdClicked()
}

class NativeAdInteractionListener(val a: MediatedNativeAdViewProvider)

/**
 * It has a single method, so a lambda taking a Context can stand in for it.
 */
fun interface ViewFactory<T : View> {

    fun getView(context: Context): T
}

/**
 * These view factories only construct a new view for the given context and keep no state.
 */
class NativeAdViewFactory {

    fun createNativeAdView(context: Context): NativeAdView = NativeAdView(context)
}

class MediaViewFactory {

    fun createMediaView(context: Context): MediaView = MediaView(context)
}

class AdLoaderFactory

class AdAssetsFactory

class NativeAdRendererFactory

class MediatedNativeAdFactory

/**
 * The arguments are passed through in the same order, so this call must track the listener's
 * constructor signature.
 */
class AdapterListenerFactory {

    fun createAdapter(
        context: Context,
        errorFactory: ErrorFactory,
        listener: MediatedNativeAdapterListener,
        adAssetsFactory: AdAssetsFactory,
        nativeAdRendererFactory: NativeAdRendererFactory,
        mediatedNativeAdFactory: MediatedNativeAdFactory,
    ): MaticooNativeAdListener = MaticooNativeAdListener(
        context, errorFactory, listener, adAssetsFactory, nativeAdRendererFactory, mediatedNativeAdFactory,
    )
}
