/*
 * Loads a myTarget native ad with itself as listener. The ad counts as valid only when the SDK has
 * produced its banner, loaded is set and it is under half an hour old. Inline show builds the
 * SDK's NativeAdView from that banner and registers it with the ad. Full-screen show hands the
 * placement and unit id to NativeIntAd.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import com.mirarex.vpn.ads.nativeads.full.NativeIntAd
import com.my.target.common.models.IAdLoadingError
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.nativeads.factories.NativeViewsFactory
import logging.AdLogger

/**
 * myTarget native ad, shown inline in the SDK's NativeAdView or full-screen through NativeIntAd;
 * the unit id is the numeric slot id.
 */
class MyNativeLoader(placement: String, config: AdUnitIds) : AdController(placement, config),
    NativeAd.NativeAdListener {
    var nativeAd: NativeAd? = null

    /**
     * unregisterView detaches whatever view an inline show registered before the ad reference is
     * dropped.
     */
    override fun onDestroy() {
        nativeAd?.unregisterView()
        nativeAd = null
    }

    /**
     * nativeAd?.banner is null both when there is no ad and before the load has delivered its
     * banner.
     */
    override fun isValid(): Boolean = nativeAd?.banner != null && System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    override fun showAd(activity: Activity): Boolean {
        if (isValid()) {
            NativeIntAd.start(activity, placeId, adConfig.getAdUnitId())
            return true
        }
        notifyError(-600, null)
        return false
    }

    override fun show(adContainer: ViewGroup) {
        AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")}, remove cache")
        AdCacheManager.getInstance().removeDuplicateAds(this)
        val ad = nativeAd
        // A null ad or a missing banner fails the show with -600, after the cache entry has
        // already been removed.
        val banner = ad?.banner ?: return notifyError(-600, null)
        val adView = NativeViewsFactory.getNativeAdView(adContainer.context)
        adView.setupView(banner)
        // registerView links the built view to this ad, which onShow and onClick refer to for the
        // inline form.
        ad.registerView(adView)
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }

    fun loadAd(context: Context) {
        val ad = NativeAd(adConfig.getAdUnitId().toInt(), context)
        ad.setListener(this)
        nativeAd = ad
        ad.load()
        onLoadStart()
    }

    /**
     * The banner argument is not kept here; isValid and show read it back through nativeAd.banner.
     */
    override fun onLoad(banner: NativePromoBanner, ad: NativeAd) = notifyLoaded()

    override fun onNoAd(error: IAdLoadingError, ad: NativeAd) = notifyFailed(error.code, error.message)

    override fun onClick(ad: NativeAd) = notifyClicked()

    override fun onShow(ad: NativeAd) = notifyImpression()

    /**
     * Video play, pause and completion are ignored and reach no listener.
     */
    override fun onVideoPlay(ad: NativeAd) {}

    override fun onVideoPause(ad: NativeAd) {}

    override fun onVideoComplete(ad: NativeAd) {}
}
