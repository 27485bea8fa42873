/*
 * A Yandex interstitial in which the holder plays two roles. CallbackDispatcher kind 9 takes the
 * load result from the InterstitialAdLoader. During a show, the holder itself is the ad's event
 * listener and turns SDK events into notifyImpression, notifyClicked, notifyDismissed and
 * notifyError. loadAd must run before showAd can find an ad. onDestroy detaches both listeners, so
 * neither the loader nor a shown ad calls back into this controller.
 */
package ads

import android.app.Activity
import android.content.Context
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import app.push.CallbackDispatcher
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import logging.AdLogger

/**
 * Yandex interstitial. The load result arrives through CallbackDispatcher kind 9, which stores
 * [interstitialAd]; the show events come to this holder.
 */
class InterstitialAdHolder(placement: String, config: AdUnitIds) : AdController(placement, config),
    InterstitialAdEventListener {
    var interstitialAdLoader: InterstitialAdLoader? = null

    var interstitialAd: InterstitialAd? = null

    override fun onDestroy() {
        // Removing the load listener means a load still in flight no longer reaches
        // CallbackDispatcher after destruction.
        interstitialAdLoader?.setAdLoadListener(null)
        interstitialAdLoader = null
        interstitialAd?.setAdEventListener(null)
        interstitialAd = null
    }

    /**
     * Requires a non-null ad, loaded set, and age under half an hour.
     */
    override fun isValid(): Boolean = interstitialAd != null && System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    override fun showAd(activity: Activity): Boolean {
        try {
            if (isValid()) {
                AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")} , remove cache")
                AdCacheManager.getInstance().removeDuplicateAds(this)
                // The event listener is attached only at show time, so this holder receives show
                // events only for the ad it is showing.
                interstitialAd?.setAdEventListener(this)
                interstitialAd!!.show(activity)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyError(-600, null)
        return false
    }

    fun loadAd(context: Context) {
        interstitialAdLoader = InterstitialAdLoader(context)
        // The load listener is set before loadAd so the result of this request has somewhere to
        // go.
        interstitialAdLoader?.setAdLoadListener(CallbackDispatcher(this, 9))
        val configuration = AdRequestConfiguration.Builder(adConfig.getAdUnitId()).build()
        interstitialAdLoader?.loadAd(configuration)
        onLoadStart()
    }

    /**
     * Left empty because the impression is reported through onAdImpression, so listeners get
     * onAdShowed once per show.
     */
    override fun onAdShown() {}

    override fun onAdFailedToShow(adError: AdError) {
        // Yandex show errors become -600 with the error's description, the code every source here
        // uses for a show failure.
        notifyError(-600, adError.description)
    }

    override fun onAdDismissed() {
        notifyDismissed()
    }

    override fun onAdClicked() {
        notifyClicked()
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        notifyImpression()
    }
}
