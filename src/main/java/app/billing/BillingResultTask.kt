/*
 * Carries one billing result to the main thread and applies it to the shared BillingManager. A
 * task of 0 handles a purchase update. Any other value handles a purchase query, which either
 * rebuilds the subscription state or clears it. Clearing covers the VIP flag, the ad setting and
 * the stored purchase keys that BillingManager.handlePurchases writes.
 */
package app.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.bumptech.glide.e
import com.mirarex.vpn.iap.R
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import app.ads.cache.AdCacheManager
import vpn.connection.ConnectManager
import prefs.Prefs
import util.AppContext
import util.ToastUtils

/**
 * 会在主线程处理IAP返回逻辑
 */
class BillingResultTask(
    val billingManager: BillingManager, val billingResult: BillingResult,
    val purchases: MutableList<Purchase?>?,
    /**
     * 0: result of a purchase update; any other value: result of a purchases query
     */
    val task: Int
) : Runnable {
    override fun run() {
        when (task) {
            // Only OK with a list goes to handlePurchases. USER_CANCELED shows a toast, and every
            // other code is ignored.
            0 -> if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
                // Acknowledge. It's needed!
                billingManager.handlePurchases(purchases)
            } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                ToastUtils.show(
                    AppContext.getApplication(), R.string.purcahse_canceled
                )
            }

            else -> {
                billingResult.getResponseCode()
                billingResult.getDebugMessage()
                purchases.toString()
                // Cleared before the response code is looked at, so any result, failed or not,
                // lets the next queryPurchases run.
                billingManager.queryPending = false
                // Only a zero response code changes state; any other code leaves the lists, VIP
                // flag and stored keys as they were.
                if (billingResult.getResponseCode() == 0) {
                    // A non-empty list rebuilds state through handlePurchases and passes true
                    // under key_has_valid_gp_subs.
                    if (!purchases!!.isEmpty()) {
                        billingManager.handlePurchases(purchases)
                        if (billingManager.showToast) {
                            ToastUtils.show(
                                AppContext.getApplication(), R.string.restore_success
                            )
                        }
                        MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                            .h("key_has_valid_gp_subs", true)
                    } else {
                        // With no owned subscriptions, handlePurchases is not called, so the lists
                        // are emptied here and listeners are told about both.
                        billingManager.validSubs.clear()
                        billingManager.purchaseMap.clear()
                        for (listener in billingManager.listeners) {
                            listener.onValidPurchasesChanged(billingManager.validSubs)
                        }
                        for (listener in billingManager.listeners) {
                            listener.onPurchaseMapChanged(billingManager.purchaseMap)
                        }
                        // Unless e.v() returns true, VIP is turned off and ads are re-enabled. The
                        // six product keys and five MMKV keys set by handlePurchases are also
                        // removed, so hasValidSubscription's Prefs fallback finds nothing.
                        if (!e.v()) {
                            ConnectManager.getInstance().setVip(false)
                            AdCacheManager.setAdShowEnabled(true)
                            val skus = arrayOf(
                                "vpn.subs.week01", "vpn.subs.week01.premium", "vpn.subs.month01",
                                "vpn.subs.month01.premium", "vpn.subs.month12", "vpn.subs.month12.premium"
                            )
                            for (sku in skus) {
                                Prefs.remove(sku)
                            }

                            MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                                .remove("o0o0o0000ooo0")
                            MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                                .remove("o0o0o0o00000")
                            MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                                .remove("ooo000o0o0o0o")
                            MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                                .remove("o0o0o0o0o0o0")
                            MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                                .remove("o0o0oo00oo00")
                        }
                        // key_has_valid_gp_subs is passed false whatever e.v() returned.
                        MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                            .h("key_has_valid_gp_subs", false)
                        if (billingManager.showToast) {
                            ToastUtils.show(
                                AppContext.getApplication(), R.string.not_paid_status
                            )
                        }
                    }
                }
            }
        }
    }
}
