package vip

import app.ads.cache.AdCacheManager
import com.mirarex.vpn.account.AccountManager
import vpn.connection.ConnectManager

/**
 * The user's VIP (paid) state: stored where the ad manager reads it ("is_vip") and published to
 * AccountManager.vipFlow for screens waiting on a purchase.
 */
class VipState private constructor() {

    fun isVip(): Boolean = AdCacheManager.isVip()

    fun setVip(vip: Boolean) {
        ConnectManager.setVip(vip)
        AccountManager.vipFlow.value = vip
    }

    companion object {
        private val instance = VipState()

        @JvmStatic
        fun getInstance(): VipState = instance
    }
}
