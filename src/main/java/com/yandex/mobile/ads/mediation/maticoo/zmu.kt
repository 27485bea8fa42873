/*
 * Turns zmr events and load results into MediatedBannerAdapterListener calls: b() reports an
 * impression, c() a click, a() leaving the application, and load failures pass the request error
 * through unchanged. zmv registers it with zmq both as the event listener and, by placement ID, as
 * the load ListenerCallback.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError

class zmu(
    bannerLayout: BannerAdProvider.Holder,
    mediatedBannerAdapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
) : zmr, ListenerCallback {

    private val a: BannerAdProvider.Holder = bannerLayout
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
     * instanceId is ignored. The loaded view reported is whatever bannerLayout.getAd() returns at this
     * moment.
     */
    override fun onLoaded(instanceId: String) {
        b.onAdLoaded(a.getAd())
    }

    override fun onFailedToLoad(instanceId: String, adRequestError: MediatedAdRequestError) {
        b.onAdFailedToLoad(adRequestError)
    }
}
