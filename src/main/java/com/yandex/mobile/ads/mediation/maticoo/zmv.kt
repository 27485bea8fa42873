package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import com.maticoo.sdk.ad.banner.BannerAd

class zmv(
    facade: zmt,
    controller: zmq,
) {

    private val a: zmt = facade
    private val b: zmq = controller

    /**
     * bannerAd always reaches the facade. The controller and event cleanup run only when both
     * placementId and listener are non-null.
     */
    fun a(placementId: String?, bannerAd: BannerAd, listener: zmu?) {
        a.a(bannerAd)
        if (placementId != null && listener != null) {
            b.b(placementId, listener)
            b.d()
        }
    }

    fun a(activity: Activity, placementId: String): zmt.zma {
        return a.a(activity, placementId)
    }

    /**
     * Listeners are registered before bannerLayout.a(placementId), so any callback it triggers
     * finds them in place.
     */
    fun a(placementId: String, listener: zmu, bannerLayout: zmt.zma) {
        bannerLayout.a(b)
        b.a(placementId, listener)
        b.a(listener)
        bannerLayout.a(placementId)
    }
}
