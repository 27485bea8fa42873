/*
 * Loads an AdMob native ad through AdLoader and shows it in one of two ways. Full-screen starts
 * NativeIntAd with the placement and unit id. Inline builds a plain vertical headline, body and
 * button layout inside a NativeAdView. A load success stores nativeAd and calls notifyLoaded.
 * Clicks and impressions come through the AdListener given at load time, so they are reported
 * whichever way the ad is later shown.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.mirarex.vpn.ads.nativeads.full.NativeIntAd
import logging.AdLogger

/**
 * AdMob native ad: shown inline as headline, body and call-to-action in a NativeAdView, or
 * full-screen through NativeIntAd.
 */
class AdmobNativeLoader(placement: String, config: AdUnitIds) : AdController(placement, config) {
    var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    /**
     * Uses the same half-hour window as the other sources: 1,800,000 ms after loadTime the ad
     * counts as stale even if nativeAd is still set.
     */
    override fun isValid(): Boolean = nativeAd != null && System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    override fun showAd(activity: Activity): Boolean {
        if (isValid()) {
            // Only the placement and unit id travel to NativeIntAd; this controller itself is not
            // passed along.
            NativeIntAd.start(activity, placeId, adConfig.getAdUnitId())
            return true
        }
        notifyError(-600, null)
        return false
    }

    override fun show(adContainer: ViewGroup) {
        AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")}, remove cache")
        AdCacheManager.getInstance().removeDuplicateAds(this)
        // With no loaded ad the show fails with -600. The cache entry has already been removed on
        // the line above.
        val ad = nativeAd ?: return notifyError(-600, null)
        val ctx = adContainer.context
        val adView = NativeAdView(ctx)
        val column = LinearLayout(ctx)
        column.orientation = LinearLayout.VERTICAL
        val headline = TextView(ctx)
        headline.text = ad.headline
        val body = TextView(ctx)
        body.text = ad.body
        val cta = Button(ctx)
        cta.text = ad.callToAction
        column.addView(headline)
        column.addView(body)
        column.addView(cta)
        adView.addView(column)
        // The text and button views are registered as the NativeAdView's asset views before
        // setNativeAd binds the ad to them.
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = cta
        adView.setNativeAd(ad)
        // Clearing the host first leaves only this ad's view in the container.
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }

    fun loadAd(context: Context) {
        val loader = AdLoader.Builder(context, adConfig.getAdUnitId())
            .forNativeAd { ad ->
                nativeAd = ad
                notifyLoaded()
            }
            .withAdListener(object : AdListener() {
                // Load errors pass the SDK's own code and message to notifyFailed. Show failures
                // use -600 instead.
                override fun onAdFailedToLoad(error: LoadAdError) = notifyFailed(error.code, error.message)
                override fun onAdClicked() = notifyClicked()
                override fun onAdImpression() = notifyImpression()
            })
            .build()
        loader.loadAd(AdRequest.Builder().build())
        // onLoadStart runs after the request has been sent; it stamps loadStartTime and logs "Load
        // start".
        onLoadStart()
    }
}
