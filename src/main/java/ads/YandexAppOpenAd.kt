/*
 * Manages a Yandex app-open ad through the AdController lifecycle. loadAd creates and keeps an
 * AppOpenAdLoader reporting to a CallbackDispatcher and requests a dark-themed ad. showAd plays
 * appOpenAd once isValid passes, with an AdShowTask receiving show events. onDestroy detaches both
 * listeners and nulls both references, so isValid returns false afterwards.
 */
package ads

import android.app.Activity
import android.content.Context
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import app.push.AdShowTask
import app.push.CallbackDispatcher
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdTheme
import logging.AdLogger

class YandexAppOpenAd(placement: String, config: AdUnitIds) : AdController(placement, config) {
    var appOpenAdLoader: AppOpenAdLoader? = null

    var appOpenAd: AppOpenAd? = null
    override fun onDestroy() {
        appOpenAdLoader?.setAdLoadListener(null)
        appOpenAdLoader = null
        appOpenAd?.setAdEventListener(null)
        appOpenAd = null
    }

    /**
     * Requires a non-null ad, loaded set, and an age under 1,800,000 ms (30 minutes) since
     * loadTime.
     */
    override fun isValid(): Boolean = appOpenAd != null && System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    override fun showAd(activity: Activity): Boolean {
        try {
            if (isValid()) {
                AdLogger.log(NavLabels.labelFor(adPlace), "${describe("Show")} , remove cache")
                AdCacheManager.getInstance().removeDuplicateAds(this)
                appOpenAd?.setAdEventListener(AdShowTask(this,8))
                appOpenAd!!.show(activity)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
        // Covers both an invalid ad and an exception thrown by show().
        notifyError(-600, null)
        return false
    }


    fun loadAd(context: Context) {
        // Kept in a field so onDestroy can detach its listener; each call replaces the previous
        // loader.
        appOpenAdLoader = AppOpenAdLoader(context)
        appOpenAdLoader?.setAdLoadListener(CallbackDispatcher(this,10))
        val configuration = AdRequestConfiguration.Builder(adConfig.adPlaceID).apply {
            setPreferredTheme(AdTheme.DARK)
        }.build()
        appOpenAdLoader?.loadAd(configuration)
        onLoadStart()
    }
}
