/*
 * Adapts a Unity Ads interstitial to the AdController lifecycle. Unity's load results become
 * notifyLoaded or notifyFailed, and its show events become impression, click, dismissal or error
 * notifications. showAd proceeds only while the load is under half an hour old and not yet used,
 * and it clears the loaded flag before calling UnityAds.show.
 */
package ads

import android.app.Activity
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import logging.AdLogger

/**
 * Unity interstitial. SyncAdLoader starts UnityAds.load with [loadListener]; Unity keeps the ad
 * itself, keyed by the placement id.
 */
class UnityInterstitialLoader(placement: String, config: AdUnitIds) : AdController(placement, config) {

    val loadListener = object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            notifyLoaded()
        }

        override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
            // The ordinal of Unity's load error enum becomes the failure code.
            notifyFailed(error.ordinal, message)
        }
    }

    val showListener = object : IUnityAdsShowListener {
        // Every kind of show error reports -600, the same code showAd uses when it can't show.
        override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
            notifyError(-600, message)
        }

        override fun onUnityAdsShowStart(placementId: String) {
            notifyImpression()
        }

        override fun onUnityAdsShowClick(placementId: String) {
            notifyClicked()
        }

        override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
            notifyDismissed()
        }
    }

    override fun onDestroy() {}

    /**
     * The limit is 1,800,000 ms (3,600,000 / 2), so an ad loaded at t=0 stays showable until just
     * before t=30 min, and only while loaded is still true.
     */
    override fun isValid(): Boolean = System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    override fun showAd(activity: Activity): Boolean {
        try {
            if (isValid()) {
                AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")} , remove cache")
                AdCacheManager.getInstance().removeDuplicateAds(this)
                // A Unity placement can be shown once per load.
                loaded = false
                UnityAds.show(activity, adConfig.getAdUnitId(), showListener)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the ad is stale or already shown, or when a step above threw.
        notifyError(-600, null)
        return false
    }
}
