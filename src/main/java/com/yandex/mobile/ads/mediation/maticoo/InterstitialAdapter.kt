/*
 * Drives Maticoo interstitials through the SDK's static InterstitialAd API, where every call is
 * keyed by instance id instead of an ad object. loadAd picks the markup or plain load, isReady and
 * showAd act on the ad for the same id, and setListener registers an InterstitialListenerAdapter
 * that turns SDK events for that id into calls on the event router.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.maticoo.sdk.ad.interstitial.InterstitialAd
import com.maticoo.sdk.ad.interstitial.InterstitialAdListener
import com.maticoo.sdk.ad.utils.error.Error

class InterstitialAdapter : InterstitialAdapterBase {
    override fun loadAd(
        activity: Activity,
        instanceId: String,
        adMarkup: String?
    ) {
        // Markup, when present, goes to the two-argument overload; without it the SDK loads by
        // instance id alone.
        if (adMarkup != null)
            InterstitialAd.loadAd(instanceId, adMarkup)
        else
            InterstitialAd.loadAd(instanceId)
    }

    override fun isReady(instanceId: String): Boolean {
        return InterstitialAd.isReady(instanceId)
    }

    override fun setListener(
        instanceId: String,
        listener: InterstitialEventRouter
    ) {
        InterstitialAd.setAdListener(instanceId, InterstitialListenerAdapter(listener))
    }

    override fun showAd(instanceId: String) {
        InterstitialAd.showAd(instanceId)
    }

    /**
     * Maps each SDK interstitial callback to one call on the router's EventSink, passing along the
     * placement id the SDK reports.
     */
    @VisibleForTesting
    class InterstitialListenerAdapter(
        listener: InterstitialEventRouter
    ) : InterstitialAdListener() {
        /**
         * The router is used only through the InterstitialAdapterBase.EventSink interface.
         */
        private val listener: InterstitialAdapterBase.EventSink = listener


        override fun onAdClicked(placementId: String) {
            listener.dispatchClicked(placementId)
        }

        override fun onAdClosed(placementId: String) {
            listener.dispatchDismissed(placementId)
        }

        override fun onAdDisplayFailed(placementId: String, error: Error) {
            error.code
            error.message
            listener.onNoop(placementId)
        }

        override fun onAdDisplayed(placementId: String) {
            listener.dispatchShown(placementId)
        }

        override fun onAdLoadFailed(placementId: String, error: Error) {
            listener.onLoadError(placementId, error.code, error.message)
        }

        override fun onAdLoadSuccess(placementId: String) {
            listener.cancelLoad(placementId)
        }
    }
}
