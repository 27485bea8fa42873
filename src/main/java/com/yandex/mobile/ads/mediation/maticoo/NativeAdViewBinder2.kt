/*
 * Attaches the network's native ad views inside the mediation view provider and detaches them
 * again. bind nests the network media view in a holder view given a fixed id, and unbind uses that
 * id to find and remove the holder.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.monetization.ads.mediation.nativeads.MediatedNativeAdViewProvider
import kotlin.math.roundToInt

class NativeAdViewBinder2(
    private val nativeAd: NativeAdBinder
) {

    fun unbind(viewProvider: MediatedNativeAdViewProvider) {
        nativeAd.unbindViews(NativeAdInteractionListener(viewProvider))
        val mediaView = viewProvider.mediaView
        val nestedMediaView = mediaView?.findViewById<View>(MATICOO_MEDIA_VIEW_ID)
        mediaView?.removeView(nestedMediaView)
    }

    fun bind(viewProvider: MediatedNativeAdViewProvider) {
        val context = viewProvider.nativeAdView.context

        viewProvider.mediaView?.let { mediaContainer ->
            val nestedNativeAdView = nativeAd.getNativeAdViewHolder().getView(context) as FrameLayout
            val mediaView = nativeAd.getMediaViewHolder().getView(context)
            nestedNativeAdView.id = MATICOO_MEDIA_VIEW_ID

            // Height is 240 dp scaled by the system display density, e.g. density 2.75 gives 660
            // px; width matches the parent.
            val displayMetrics = Resources.getSystem().displayMetrics
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (DEFAULT_MEDIA_HEIGHT * displayMetrics.density).roundToInt()
            )

            nestedNativeAdView.addView(mediaView, layoutParams)
            mediaContainer.addView(nestedNativeAdView, layoutParams)
            mediaContainer.visibility = View.VISIBLE
        }

        // Binding happens whether or not a media view exists; only the media nesting is skipped.
        nativeAd.bindViews(NativeAdInteractionListener(viewProvider))
    }

    private companion object {
        private const val MATICOO_MEDIA_VIEW_ID = 0x906
        private const val DEFAULT_MEDIA_HEIGHT = 240
    }
}
