/*
 * Collects the views from nativeAdInteractionListener.a in a fixed order: ad view, icon, title,
 * body, call-to-action, media. Null entries are dropped, so the list can be shorter or empty.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.view.View

class zmz {
    fun getAssetViews(nativeAdInteractionListener: NativeAdInteractionListener): List<View> {
        val viewProvider = nativeAdInteractionListener
        return mutableListOf<View?>().apply {
            add(viewProvider.a.getNativeAdView())
            add(viewProvider.a.getIconView())
            add(viewProvider.a.getTitleView())
            add(viewProvider.a.getBodyView())
            add(viewProvider.a.getCallToActionView())
            add(viewProvider.a.getMediaView())
        }.filterNotNull()
    }
}
