/*
 * Creates a myTarget 300x250 banner view for the numeric slot id and acts as its listener. The
 * listener maps load, no-ad, show and click to the AdController notify calls. show moves the
 * stored view into the host through showView, and showAd always fails.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.config.AdUnitIds
import com.my.target.ads.MyTargetView
import com.my.target.common.models.IAdLoadingError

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

    override fun show(adContainer: ViewGroup) = showView(adContainer, bannerView)

    fun loadAd(context: Context) {
        val view = MyTargetView(context)
        // toInt works for a decimal id such as "12345" but throws NumberFormatException for a
        // non-numeric id, before bannerView is set or any load starts.
        view.setSlotId(adConfig.getAdUnitId().toInt())
        view.setAdSize(MyTargetView.AdSize.ADSIZE_300x250)
        view.setListener(this)
        // The view is stored before load so that isValid and show can reach it once onLoad fires.
        bannerView = view
        view.load()
        onLoadStart()
    }

    /**
     * onLoad only sets loaded and loadTime; the view is already held in bannerView.
     */
    override fun onLoad(view: MyTargetView) = notifyLoaded()

    override fun onNoAd(error: IAdLoadingError, view: MyTargetView) = notifyFailed(error.code, error.message)

    override fun onShow(view: MyTargetView) = notifyImpression()

    override fun onClick(view: MyTargetView) = notifyClicked()
}
