package com.vungle.ads.internal.ui

import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * App task R8 left under this SDK package, told apart by kind. Kind 8: the Play Billing client
 * finished its setup ([arg] its BillingResult); when it is ready the subscription products are
 * loaded and the user's purchases queried.
 */
class c(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        val manager = target as BillingManager
        val result = arg as BillingResult
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        manager.retryCount = 0
        manager.queryProducts()
        manager.queryPurchases(false)
    }
}
