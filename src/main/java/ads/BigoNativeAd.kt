/*
 * Requests a Bigo native ad, using the unit id as the slot id, and hands the result to Dispatcher
 * kind 5, which stores loadedAd. A valid ad is removed from the cache and shown full-screen
 * through NativeIntAd.
 */
package ads

import android.app.Activity
import android.content.Context
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import app.callback2.Dispatcher
import com.mirarex.vpn.ads.nativeads.full.NativeIntAd
import logging.AdLogger
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest

/**
 * Bigo native ad. The load result arrives through Dispatcher, which stores [loadedAd]; showing
 * opens the full-screen NativeIntAd.
 */
class BigoNativeAd(placement: String, config: AdUnitIds) : AdController(placement, config) {
    var loadedAd: NativeAd? = null

    override fun onDestroy() {
        loadedAd?.destroy()
    }

    /**
     * loadedAd?.isExpired == false is false both when loadedAd is null and when the SDK reports
     * the ad expired. The ad must also be under 1,800,000 ms old and have loaded set.
     */
    override fun isValid(): Boolean =
        System.currentTimeMillis() - loadTime < 3600_000L / 2 && loadedAd?.isExpired == false && loaded

    override fun showAd(activity: Activity): Boolean {
        if (isValid()) {
            AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")}, remove cache")
            AdCacheManager.getInstance().removeDuplicateAds(this)
            // As with the other native sources, only the placement and unit id pass to
            // NativeIntAd.
            NativeIntAd.start(activity, placeId, adConfig.getAdUnitId())
            return true
        }
        notifyError(-600, null)
        return false
    }

    fun loadAd(context: Context) {
        val request = NativeAdRequest.Builder().withSlotId(adConfig.getAdUnitId()).build()
        val loader = NativeAdLoader.Builder()
            .withAdLoadListener(Dispatcher(this, 5))
            .build()
        loader.loadAd(request)
        onLoadStart()
    }
}
