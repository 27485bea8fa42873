package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.maticoo.sdk.ad.utils.error.Error
import com.maticoo.sdk.ad.video.RewardedVideoAd
import com.maticoo.sdk.ad.video.RewardedVideoListener

class zmm : e0_2 {

    /**
     * A non-null bidResponse selects the bidding load; null falls back to a plain load of the same
     * instance.
     */
    override fun a(activity: Activity, instanceId: String, bidResponse: String?) {
        if (bidResponse != null) {
            RewardedVideoAd.loadAd(instanceId, bidResponse)
        } else {
            RewardedVideoAd.loadAd(instanceId)
        }
    }

    override fun b(instanceId: String): Boolean =
        RewardedVideoAd.isReady(instanceId)

    override fun a(instanceId: String, listener: b0_2) {
        // The SDK calls the wrapper, which forwards each event with its placementId to the given
        // listener.
        RewardedVideoAd.setAdListener(instanceId, zma(listener))
    }

    override fun a(instanceId: String) {
        RewardedVideoAd.showAd(instanceId)
    }

    @VisibleForTesting
    class zma(
        listener: b0_2,
    ) : RewardedVideoListener() {

        private val a: e0_2.zma = listener

        override fun onRewardedVideoAdRewarded(placementId: String) {
            a.b(placementId)
        }

        override fun onRewardedVideoAdClicked(placementId: String) {
            a.d(placementId)
        }

        override fun onRewardedVideoAdClosed(placementId: String) {
            a.c(placementId)
        }

        override fun onRewardedVideoAdStarted(placementId: String) {
            a.a(placementId)
        }

        /**
         * Only the placementId is forwarded here. Code and message are read but not passed on,
         * unlike in the load-failure callback below.
         */
        override fun onRewardedVideoAdShowFailed(placementId: String, error: Error) {
            error.code
            error.message
            a.e(placementId)
        }

        override fun onRewardedVideoAdLoadSuccess(placementId: String) {
            a.f(placementId)
        }

        override fun onRewardedVideoAdLoadFailed(placementId: String, error: Error) {
            a.a(placementId, error.code, error.message)
        }
    }
}
