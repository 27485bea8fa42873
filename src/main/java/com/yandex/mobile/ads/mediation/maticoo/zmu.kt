package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Maps banner events onto the mediated banner listener one to one.
 */
class zmu(
    bannerLayout: zmt.zma,
    mediatedBannerAdapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
) : zmr, y_2 {

    private val a: zmt.zma = bannerLayout
    private val b: MediatedBannerAdapter.MediatedBannerAdapterListener = mediatedBannerAdapterListener

    override fun b() {
        b.onAdImpression()
    }

    override fun c() {
        b.onAdClicked()
    }

    override fun a() {
        b.onAdLeftApplication()
    }

    /**
     * instanceId is ignored. The loaded view reported is whatever bannerLayout.a() returns at this
     * moment.
     */
    override fun e(instanceId: String) {
        b.onAdLoaded(a.a())
    }

    /**
     * The error is passed through unchanged.
     */
    override fun a(instanceId: String, adRequestError: MediatedAdRequestError) {
        b.onAdFailedToLoad(adRequestError)
    }
}
