package ads

import android.app.Activity
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import com.ironsource.mediationsdk.IronSource
import logging.AdLogger

/**
 * IronSource demand-only interstitial, keyed by instance id. Its events come through the
 * [IronSourceListener] that SyncAdLoader sets on the IronSource singleton.
 */
class IronSourceInterstitialLoader(placement: String, config: AdUnitIds) : AdController(placement, config) {

    override fun onDestroy() {}

    override fun isValid(): Boolean = System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded &&
        IronSource.isISDemandOnlyInterstitialReady(adConfig.getAdUnitId())

    override fun showAd(activity: Activity): Boolean {
        try {
            if (isValid()) {
                AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")} , remove cache")
                AdCacheManager.getInstance().removeDuplicateAds(this)
                // Events of this show reach this loader, whichever loader set the listener last.
                IronSource.setISDemandOnlyInterstitialListener(IronSourceListener(this))
                IronSource.showISDemandOnlyInterstitial(adConfig.getAdUnitId())
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyError(-600, null)
        return false
    }
}
