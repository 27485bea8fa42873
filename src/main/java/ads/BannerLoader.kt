/*
 * Creates a Yandex BannerAdView sized to the screen width, keeps it as bannerView and lets
 * HubHandler relay its events. show moves that view into the host through showView. showAd always
 * fails because a banner has no full-screen form.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.config.AdUnitIds
import app.hub.HubHandler
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

/**
 * Yandex banner, shown inline only. Its events (load, click, impression) arrive through
 * HubHandler kind 8.
 */
class BannerLoader(placement: String, config: AdUnitIds) : AdController(placement, config) {
    var bannerView: BannerAdView? = null

    override fun onDestroy() {
        bannerView?.destroy()
        bannerView = null
    }

    override fun isValid(): Boolean = bannerView != null && System.currentTimeMillis() - loadTime < 3600_000L / 2 && loaded

    /** A banner has no full-screen form. */
    override fun showAd(activity: Activity): Boolean {
        notifyError(-600, null)
        return false
    }

    override fun show(adContainer: ViewGroup) = showView(adContainer, bannerView)

    fun loadAd(context: Context) {
        val view = BannerAdView(context)
        val metrics = context.resources.displayMetrics
        // Dividing pixels by density gives dp. A 1080 px wide screen at density 3.0 yields 360 dp
        // for the sticky size.
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        view.setAdUnitId(adConfig.getAdUnitId())
        view.setAdSize(BannerAdSize.stickySize(context, widthDp))
        view.setBannerAdEventListener(HubHandler(this, 8))
        // The view is stored before loading so that isValid and show find it once the load
        // succeeds.
        bannerView = view
        view.loadAd(AdRequest.Builder().build())
        onLoadStart()
    }
}
