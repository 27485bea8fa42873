package promotion

import com.mirarex.vpn.ads.self.PromotionBean

/**
 * The cross-promotion cards the self native ad view picks from ([promotionList], shared and
 * filled by the promotion loader).
 */
object ServerList {
    @JvmField
    val promotionList = ArrayList<PromotionBean>()
}
