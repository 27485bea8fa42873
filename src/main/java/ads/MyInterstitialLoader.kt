/*
 * Loads a myTarget interstitial for the numeric slot id with itself as listener, so load results
 * and show events both arrive here and become AdController notify calls. showAd removes a valid ad
 * from the cache and shows it. The Activity argument is not passed to the SDK call.
 */
package ads

import android.app.Activity
import android.content.Context
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import com.my.target.ads.InterstitialAd
import com.my.target.common.models.IAdLoadingError
import logging.AdLogger

/**
 * myTarget interstitial; the unit id is the numeric slot id.
 */
class MyInterstitialLoader(placement: String, config: AdUnitIds) : AdController(placement, config),
    InterstitialAd.InterstitialAdListener {
    var interstitialAd: InterstitialAd? = null

    override fun onDestroy() {
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun isValid(): Boolean = interstitialAd != null && System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    override fun showAd(activity: Activity): Boolean {
        try {
            if (isValid()) {
                AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")} , remove cache")
                AdCacheManager.getInstance().removeDuplicateAds(this)
                // The activity given to showAd is not used by this call.
                interstitialAd!!.show()
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyError(-600, null)
        return false
    }

    fun loadAd(context: Context) {
        // toInt throws NumberFormatException for a non-numeric unit id, before interstitialAd is
        // set or a load starts.
        val ad = InterstitialAd(adConfig.getAdUnitId().toInt(), context)
        ad.setListener(this)
        interstitialAd = ad
        ad.load()
        onLoadStart()
    }

    override fun onLoad(ad: InterstitialAd) = notifyLoaded()

    override fun onNoAd(error: IAdLoadingError, ad: InterstitialAd) = notifyFailed(error.code, error.message)

    override fun onClick(ad: InterstitialAd) = notifyClicked()

    override fun onDismiss(ad: InterstitialAd) = notifyDismissed()

    /**
     * Video completion is ignored; listeners hear of the close only through onDismiss.
     */
    override fun onVideoCompleted(ad: InterstitialAd) {}

    /**
     * onDisplay is what reports the impression for this source.
     */
    override fun onDisplay(ad: InterstitialAd) = notifyImpression()

    /**
     * An SDK show failure becomes -600 with no message.
     */
    override fun onFailedToShow(ad: InterstitialAd) = notifyError(-600, null)
}
