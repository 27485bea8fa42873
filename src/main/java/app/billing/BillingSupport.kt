package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import vpn.connection.ConnectManager

/**
 * The purchases query answer: handled on the main thread by BillingResultTask (task 1).
 */
class QueryPurchasesCallback(private val billingManager: BillingManager) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        billingManager.mainHandler.post(
            BillingResultTask(billingManager, billingResult, purchases.toMutableList<Purchase?>(), 1)
        )
    }
}

/** ConnectManager.setVip as the billing code calls it, on the manager instance. */
fun ConnectManager.setVip(isVip: Boolean) = ConnectManager.setVip(isVip)
