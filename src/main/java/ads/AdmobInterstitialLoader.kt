/*
 * Wraps an AdMob interstitial as an AdController. A load callback fills interstitialAd, and
 * isValid lets a show go ahead only for a loaded ad younger than half an hour. showAd takes the ad
 * out of the cache, attaches the shared full-screen event bridge and the paid-event wrapper, then
 * shows it. A stale ad or a thrown exception is reported once through notifyError(-600), and
 * showAd returns false.
 */
package ads

import android.app.Activity
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import app.dispatch.ActionWrapper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import logging.AdLogger

/**
 * AdMob interstitial. SyncAdLoader starts the SDK load with an [InterstitialLoadCallback], which
 * stores [interstitialAd]; paid events go through ActionWrapper kind 28.
 */
class AdmobInterstitialLoader(placement: String, config: AdUnitIds) : AdController(placement, config) {
    var interstitialAd: InterstitialAd? = null

    override fun onDestroy() {
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }

    /**
     * 3600_000L / 2 is 1,800,000 ms, so an ad loaded at 10:00:00 still passes at 10:29:59 and
     * fails from 10:30:00. loaded must also be true; notifyLoaded sets it and notifyFailed clears
     * it.
     */
    override fun isValid(): Boolean = interstitialAd != null && System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    override fun showAd(activity: Activity): Boolean {
        try {
            if (isValid()) {
                AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")} , remove cache")
                AdCacheManager.getInstance().removeDuplicateAds(this)
                val ad = interstitialAd!!
                // The bridge is set before show so that the events of this show reach this ad's
                // listeners.
                ad.fullScreenContentCallback = fullScreenEvents(this)
                ad.onPaidEventListener = ActionWrapper(this, 28)
                ad.show(activity)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when isValid is false and also after an exception caught above, so the caller
        // gets one show failure either way.
        notifyError(-600, null)
        return false
    }
}

/** Reports an AdMob full-screen ad's show events (interstitial, app-open) to [ad]. */
internal fun fullScreenEvents(ad: AdController) = object : FullScreenContentCallback() {
    override fun onAdImpression() = ad.notifyImpression()
    override fun onAdClicked() = ad.notifyClicked()
    override fun onAdDismissedFullScreenContent() = ad.notifyDismissed()
    override fun onAdFailedToShowFullScreenContent(adError: AdError) = ad.notifyError(-600, adError.message)
}
