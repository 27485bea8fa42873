/*
 * Wraps an AdMob app-open ad and shows it the same way as the interstitial. A valid ad is dropped
 * from the cache, given the shared full-screen event bridge and a paid-event wrapper, and then
 * shown. Otherwise showAd reports -600 and returns false.
 */
package ads

import android.app.Activity
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import app.dispatch.ActionWrapper
import com.google.android.gms.ads.appopen.AppOpenAd
import logging.AdLogger

/**
 * AdMob app-open ad. SyncAdLoader starts the SDK load with an [AppOpenLoadCallback], which
 * stores [appOpenAd]; paid events go through ActionWrapper (its AdmobOpenLoader case).
 */
class AdmobOpenLoader(placement: String, config: AdUnitIds) : AdController(placement, config) {
    var appOpenAd: AppOpenAd? = null

    override fun onDestroy() {
        // Clearing the callback detaches the SDK ad from this controller, so later full-screen
        // events no longer reach its listeners.
        appOpenAd?.fullScreenContentCallback = null
        appOpenAd = null
    }

    override fun isValid(): Boolean = appOpenAd != null && System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    override fun showAd(activity: Activity): Boolean {
        try {
            if (isValid()) {
                AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")} , remove cache")
                AdCacheManager.getInstance().removeDuplicateAds(this)
                val ad = appOpenAd!!
                ad.fullScreenContentCallback = fullScreenEvents(this)
                // Paid events use ActionWrapper kind 29 here, where the interstitial uses 28.
                ad.onPaidEventListener = ActionWrapper(this, 29)
                ad.show(activity)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyError(-600, null)
        return false
    }
}
