/*
 * Manages a Yandex rewarded ad: loadAd creates and keeps a RewardedAdLoader reporting to a
 * Dispatcher and requests a dark-themed ad, showAd plays rewardedAd behind isValid with a
 * HubHandler receiving show events, and onDestroy detaches both listeners and nulls the fields so
 * isValid turns false.
 */
package ads

import android.app.Activity
import android.content.Context
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import app.callback2.Dispatcher
import app.hub.HubHandler
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdTheme
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import logging.AdLogger

class YandexRewardedAd(placement: String, config: AdUnitIds) : AdController(placement, config) {
    var rewardedAd: RewardedAd? = null
    var rewardedAdLoader: RewardedAdLoader? = null

    override fun onDestroy() {
        rewardedAdLoader?.setAdLoadListener(null)
        rewardedAdLoader = null
        rewardedAd?.setAdEventListener(null)
        rewardedAd = null
    }

    /**
     * Needs a non-null ad, loaded, and under 1,800,000 ms since loadTime; at 31 minutes, 1,860,000
     * fails.
     */
    override fun isValid(): Boolean = rewardedAd != null && System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    override fun showAd(activity: Activity): Boolean {
        try {
            if (isValid()) {
                AdLogger.log(NavLabels.labelFor(adPlace), "${describe("Show")} , remove cache")
                // The cache entry is dropped before show(), so even if show() throws the ad is no
                // longer offered from the cache.
                AdCacheManager.getInstance().removeDuplicateAds(this)
                rewardedAd?.setAdEventListener(HubHandler(this,10))
                rewardedAd!!.show(activity)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
        // Reported as -600 with a null message for both an invalid ad and a thrown exception.
        notifyError(-600, null)
        return false
    }

    fun loadAd(context: Context) {
        // Create rewarded ad loader
        rewardedAdLoader = RewardedAdLoader(context)
        rewardedAdLoader?.setAdLoadListener(Dispatcher(this,7))

        // Create an ad request with an ad unit ID
        val configuration = AdRequestConfiguration.Builder(adConfig.adPlaceID).apply {
            setPreferredTheme(AdTheme.DARK)
        }.build()

        // Load a rewarded ad
        rewardedAdLoader?.loadAd(configuration)
        onLoadStart()

    }
}
