package com.yandex.mobile.ads.mediation.maticoo

class zmz {
    companion object {
        @JvmStatic
        fun a(viewProvider: r_2): List<*> {
            // Collects six views in a fixed order: native ad view, icon, title, body, call to
            // action, media.
            return mh.o_2.f0(mutableListOf<Any?>().apply {
                add(viewProvider.a.getNativeAdView())
                add(viewProvider.a.getIconView())
                add(viewProvider.a.getTitleView())
                add(viewProvider.a.getBodyView())
                add(viewProvider.a.getCallToActionView())
                add(viewProvider.a.getMediaView())
            })
        }
    }
}
