package promotion

import android.view.View
import com.mirarex.vpn.ads.self.SelfNativeAdView

/**
 * Click on a part of the self native ad ([part] 0 image, 1 icon, 2 title, 3 body, 4 button): each
 * opens the promotion's link.
 */
class AdClickListener(private val adView: SelfNativeAdView, private val part: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adView.onAdClick()
    }
}
