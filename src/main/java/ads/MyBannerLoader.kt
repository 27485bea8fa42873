package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import com.my.target.ads.MyTargetView
import com.my.target.common.models.IAdLoadingError
import logging.AdLogger

/**
 * myTarget banner, shown inline only; the unit id is the numeric slot id.
 */
class MyBannerLoader(placement: String, config: AdUnitIds) : AdController(placement, config),
    MyTargetView.MyTargetViewListener {
    var bannerView: MyTargetView? = null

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

    override fun show(adContainer: ViewGroup) {
        AdLogger.log(NavLabels.labelFor(placeId), "${describe("Show")}, remove cache")
        AdCacheManager.getInstance().removeDuplicateAds(this)
        val view = bannerView ?: return notifyError(-600, null)
        (view.parent as? ViewGroup)?.removeView(view)
        adContainer.removeAllViews()
        adContainer.addView(view)
    }

    fun loadAd(context: Context) {
        val view = MyTargetView(context)
        view.setSlotId(adConfig.getAdUnitId().toInt())
        view.setAdSize(MyTargetView.AdSize.ADSIZE_300x250)
        view.setListener(this)
        bannerView = view
        view.load()
        onLoadStart()
    }

    override fun onLoad(view: MyTargetView) = notifyLoaded()

    override fun onNoAd(error: IAdLoadingError, view: MyTargetView) = notifyFailed(error.code, error.message)

    override fun onShow(view: MyTargetView) = notifyImpression()

    override fun onClick(view: MyTargetView) = notifyClicked()
}
