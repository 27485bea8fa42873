/*
 * Creates banners for an activity and placement, each wrapped in a Holder that exposes the ad,
 * loads it by placement id and takes a nullable listener. destroyBanner releases the underlying
 * ad. The nested Listener reports load results by placement id, then impressions, clicks and
 * leaving the app.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import com.maticoo.sdk.ad.banner.BannerAd

interface BannerAdProvider {

    fun createBanner(activity: Activity, placementId: String): Holder

    fun destroyBanner(bannerAd: BannerAd)

    interface Holder {

        fun getAd(): BannerAd

        fun loadAd(placementId: String)

        fun setListener(listener: zmq?)

        interface Listener {

            fun onLoadSucceeded(placementId: String)

            fun onLoadFailed(placementId: String, code: Int, message: String?)

            fun onAdImpression()

            fun onAdClicked()

            fun onAdLeftApplication()
        }
    }
}
