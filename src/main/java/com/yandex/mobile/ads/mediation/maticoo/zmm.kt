/*
 * Adapts the static RewardedVideoAd API to RewardedAdapterBase, keying every call by instanceId,
 * and translates the SDK's RewardedVideoListener callbacks through zma into calls on a
 * RewardedAdapterBase.EventSink.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.maticoo.sdk.ad.utils.error.Error
import com.maticoo.sdk.ad.video.RewardedVideoAd
import com.maticoo.sdk.ad.video.RewardedVideoListener

class zmm : RewardedAdapterBase {

    override fun loadAd(activity: Activity, instanceId: String, bidResponse: String?) {
        // A bid response selects the bidding load overload; without one the plain instance load is
        // used.
        if (bidResponse != null) {
            RewardedVideoAd.loadAd(instanceId, bidResponse)
        } else {
            RewardedVideoAd.loadAd(instanceId)
        }
    }

    override fun isAdReady(instanceId: String): Boolean =
        RewardedVideoAd.isReady(instanceId)

    override fun setAdListener(instanceId: String, listener: RewardedEventRouter) {
        // Each call registers a new zma that wraps the given router for this instance.
        RewardedVideoAd.setAdListener(instanceId, zma(listener))
    }

    override fun showAd(instanceId: String) {
        RewardedVideoAd.showAd(instanceId)
    }

    @VisibleForTesting
    class zma(
        listener: RewardedEventRouter,
    ) : RewardedVideoListener() {

        /**
         * The router is held through its EventSink type, so only the sink's methods are reached.
         */
        private val a: RewardedAdapterBase.EventSink = listener

        override fun onRewardedVideoAdRewarded(placementId: String) {
            a.dispatchRewarded(placementId)
        }

        override fun onRewardedVideoAdClicked(placementId: String) {
            a.dispatchClicked(placementId)
        }

        override fun onRewardedVideoAdClosed(placementId: String) {
            a.dispatchDismissed(placementId)
        }

        override fun onRewardedVideoAdStarted(placementId: String) {
            a.dispatchShown(placementId)
        }

        /**
         * Show failures reach the sink as onNoop with only the placement; the error's code and
         * message are not passed on.
         */
        override fun onRewardedVideoAdShowFailed(placementId: String, error: Error) {
            error.code
            error.message
            a.onNoop(placementId)
        }

        override fun onRewardedVideoAdLoadSuccess(placementId: String) {
            a.cancelLoad(placementId)
        }

        /**
         * Load failures, unlike show failures, forward the SDK error code and message.
         */
        override fun onRewardedVideoAdLoadFailed(placementId: String, error: Error) {
            a.onLoadError(placementId, error.code, error.message)
        }
    }
}
