/*
 * Wraps one Bigo interstitial as an AdController: loadAd sends a slot request whose result goes to
 * a CallbackDispatcher, showAd plays the ad only after isValid passes, and onDestroy releases the
 * SDK object.
 */
package ads

import android.app.Activity
import android.content.Context
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import app.push.AdShowTask
import app.push.CallbackDispatcher
import logging.AdLogger
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest

class BigoInterstitialAd(placement: String, config: AdUnitIds) : AdController(placement, config) {
    var interstitialAd: InterstitialAd? = null
    override fun onDestroy() {
        interstitialAd?.destroy()
    }

    /**
     * Valid only while loaded, the SDK reports the ad unexpired, and under 1,800,000 ms (30
     * minutes) have passed since loadTime; at 20 minutes, 1,200,000 < 1,800,000 passes. A null ad
     * fails the isExpired == false test.
     */
    override fun isValid(): Boolean =
        System.currentTimeMillis() - loadTime < 3600_000L / 2 && interstitialAd?.isExpired == false && loaded

    override fun showAd(activity: Activity): Boolean {
        try {
            if (isValid()) {
                AdLogger.log(NavLabels.labelFor(adPlace), "${describe("Show")}, remove cache")
                // The ad leaves the cache before the listener is attached and show() runs.
                AdCacheManager.getInstance().removeDuplicateAds(this)
                interstitialAd!!.setAdInteractionListener(AdShowTask(this,6))
                interstitialAd!!.show(); return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached both when the ad is invalid and when showing threw; callers get -600 and false.
        notifyError(-600, null)
        return false
    }

    fun loadAd(context: Context) {

        val request = InterstitialAdRequest.Builder().withSlotId(adConfig.adPlaceID).build()

        val loader = InterstitialAdLoader.Builder()
            .withAdLoadListener(CallbackDispatcher(this,8))
            .build()
        loader.loadAd(request)
        onLoadStart()
    }
}
