/*
 * Drives one banner through the facade and a zmq: createBannerLayout obtains a holder, loadBanner
 * wires listeners and starts loading, prepareBanner destroys it.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import com.maticoo.sdk.ad.banner.BannerAd

class zmv(
    facade: BannerAdProvider,
    controller: zmq,
) {

    private val a: BannerAdProvider = facade
    private val b: zmq = controller

    fun prepareBanner(placementId: String?, bannerAd: BannerAd, listener: zmu?) {
        a.destroyBanner(bannerAd)
        // Listeners are unregistered only when both placement ID and listener are known; the
        // banner is destroyed either way.
        if (placementId != null && listener != null) {
            b.b(placementId, listener)
            b.d()
        }
    }

    fun createBannerLayout(activity: Activity, placementId: String): BannerAdProvider.Holder {
        return a.createBanner(activity, placementId)
    }

    fun loadBanner(placementId: String, listener: zmu, bannerLayout: BannerAdProvider.Holder) {
        // All listeners are attached before loadAd so callbacks raised during the load find them.
        bannerLayout.setListener(b)
        b.a(placementId, listener)
        b.a(listener)
        bannerLayout.loadAd(placementId)
    }
}
