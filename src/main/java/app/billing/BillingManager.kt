/*
 * Manages Google Play subscription billing through one shared instance. It builds and connects a
 * BillingClient, launches new and replacement subscription purchases, and queries owned
 * subscriptions and products on sale. Purchase updates, setup results and product details are
 * posted to the main thread, where BillingResultTask calls back into handlePurchases, so
 * validSubs, purchaseMap and allProducts change there. connect, queryPurchases and queryProducts
 * do nothing until initialize has set billingClient. Purchased state is kept in validSubs and in
 * Prefs entries per product id, and hasValidSubscription reads both.
 */
package app.billing

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.f
import lists.ListFactory
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.e
import com.mirarex.vpn.iap.activity.BillingClientActivity
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import app.ads.cache.AdCacheManager
import vpn.connection.ConnectManager
import listener.PurchaseListener
import prefs.Prefs
import util.AppContext
import storage.PreferenceEditor

class BillingManager :
    PurchasesUpdatedListener, BillingClientStateListener, AcknowledgePurchaseResponseListener {
    /**
     * Counts disconnects since the last initialize; onBillingServiceDisconnected reconnects only
     * while the count stays under 3.
     */
    var retryCount = 0
    var billingClient: BillingClient? = null
    val listeners: MutableList<PurchaseListener> = ListFactory.newList()
    /**
     * Set by queryPurchases and read by BillingResultTask to decide whether that query shows the
     * restore or not-paid toasts.
     */
    var showToast: Boolean = false
    val appContext: Application = AppContext.getApplication()

    /**
     * 判断现在是否已经购买了订阅产品
     */
    val hasValidSubscription: Boolean
        get() {
            // True when validSubs has any purchase. When it is empty, for example before a query
            // finishes, it falls back to the Prefs entries that handlePurchases writes per product
            // id, and last to e.v().
            if (validSubs.isEmpty()) {
                val skus = arrayOf(
                    "vpn.subs.week01", "vpn.subs.week01.premium", "vpn.subs.month01",
                    "vpn.subs.month01.premium", "vpn.subs.month12", "vpn.subs.month12.premium"
                )
                for (sku in skus) {
                    // Any one of the six product keys holding a non-empty string is enough to
                    // return true.
                    if (!TextUtils.isEmpty(Prefs.getString(sku))) {
                        return true
                    }
                }
                return e.v()
            }
            return true
        }

    val activeSubs: MutableList<Purchase?> = ListFactory.newList()
    /**
     * Purchases in PURCHASED state from the last handlePurchases call; emptied at the start of
     * each handlePurchases and queryPurchases.
     */
    @JvmField
    val validSubs: MutableList<Purchase?> = ListFactory.newList()
    /**
     * Product id to purchase, holding only the purchases that handlePurchases sent for
     * acknowledgement in its last pass, keyed by each purchase's first product id.
     */
    @JvmField
    val purchaseMap: MutableMap<String?, Purchase?> = f.q()

    /**
     * 查询Pending订阅中
     */
    @Volatile
    var queryPending: Boolean = false

    /**
     * Used to move billing library callbacks onto the main thread before the shared lists are
     * touched.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts a connection only when the client is neither ready nor already connecting, so
     * repeated calls don't start a second attempt. Results come back to onBillingSetupFinished or
     * onBillingServiceDisconnected on this object. Any exception, including one from a null
     * billingClient, is caught and only printed.
     */
    fun connect() {
        try {
            billingClient!!.getConnectionState()
            if (!billingClient!!.isReady()) {
                if (billingClient!!.getConnectionState() == BillingClient.ConnectionState.CONNECTING) {
                    return
                }
                billingClient!!.startConnection(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转订阅界面
     */
    fun launchPurchase(
        activity: BillingClientActivity, skuDetails: ProductDetails?,
        offerToken: String?
    ) {
        // No flow is launched without product details. offerToken must be non-null, because it
        // reaches setOfferToken as offerToken!!.
        if (skuDetails == null) {
            return
        }
        val productDetailsParamsList: MutableList<ProductDetailsParams?> = ArrayList()
        productDetailsParamsList.add(
            ProductDetailsParams.newBuilder()
                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                .setProductDetails(skuDetails)
                // to get an offer token, call ProductDetails.subscriptionOfferDetails()
                // for a list of offers that are available to the user
                .setOfferToken(offerToken!!)
                .build()
        )
        // The outcome of the purchase arrives later through onPurchasesUpdated, because this
        // object is the client's purchases listener.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // Launch the billing flow
        val responseCode =
            billingClient!!.launchBillingFlow(activity, billingFlowParams)
                .getResponseCode()
    }

    /**
     * 校验支付是否有成功或挂起的支付，然后分别进行处理
     *
     * @param purchases 用于验证
     */
    fun handlePurchases(purchases: MutableList<Purchase?>) {
        // 当PURCHASED : 证实用户已付款 PENDING:未付款 UNSPECIFIED_STATE:未订阅
        validSubs.clear()
        purchaseMap.clear()

        for (purchase in purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                val skus = arrayOf(
                    "vpn.subs.week01", "vpn.subs.week01.premium", "vpn.subs.month01",
                    "vpn.subs.month01.premium", "vpn.subs.month12", "vpn.subs.month12.premium"
                )
                // Each PURCHASED purchase clears all six product keys and then writes its own
                // product id with its token. With two purchased items, only the last one's key
                // remains set.
                for (sku in skus) {
                    Prefs.remove(sku)
                }

                // Every purchased item marks the user as VIP and turns ad display off.
                ConnectManager.getInstance().setVip(true)
                AdCacheManager.setAdShowEnabled(false)
                val edit: PreferenceEditor = Prefs.editor
                // This entry is what hasValidSubscription checks when validSubs is empty.
                Prefs.putString(purchase.getProducts()[0] as String, purchase.getPurchaseToken())
                // The token, order id, first product id, purchase time and state are passed to
                // MMKV under TlsPlusManager's data key. BillingResultTask removes these same keys
                // when a query finds no purchases.
                MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                    .g("o0o0o0000ooo0", purchase.getPurchaseToken())
                MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                    .g("o0o0o0o00000", purchase.getOrderId())
                MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                    .g("o0o0oo00oo00", purchase.getProducts()[0] as String?)
                MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                    .f(purchase.getPurchaseTime(), "o0o0o0o0o0o0")
                MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                    .e(purchase.getPurchaseState(), "ooo000o0o0o0o")
            }
            purchase.toString()
            (if (purchase != null) purchase.getPurchaseState() else "").toString()
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchase.isAcknowledged()
                purchase.isAutoRenewing()
                // Only unacknowledged purchases on a ready client are acknowledged, and the
                // response returns to onAcknowledgePurchaseResponse. Only these purchases enter
                // purchaseMap. Listeners are told after each addition, so two such purchases give
                // two notifications.
                if (!purchase.isAcknowledged() && billingClient!!.isReady()) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build()
                    billingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                    purchaseMap.put(purchase.getProducts()[0] as String?, purchase)
                    for (listener in listeners) {
                        listener.onPurchaseMapChanged(purchaseMap)
                    }
                }
            }
        }
        // validSubs is refilled only after the loop. During the loop, hasValidSubscription relies
        // on the Prefs entries just written.
        validSubs.addAll(purchases.filter { it != null && it.getPurchaseState() == Purchase.PurchaseState.PURCHASED })
        for (listener in listeners) {
            listener.onValidPurchasesChanged(validSubs)
        }
    }

    /**
     * Clears validSubs and purchaseMap before checking the client, so the lists are empty even
     * when no query is sent. queryPending drops overlapping requests, and the query branch of
     * BillingResultTask clears it when a result arrives.
     */
    fun queryPurchases(showToast: Boolean) {
        validSubs.clear()
        purchaseMap.clear()
        if (billingClient != null && billingClient!!.isReady()) {
            if (queryPending) {
                return
            }
            queryPending = true
            this.showToast = showToast
            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                QueryPurchasesCallback(this)
            )
        }
    }

    /**
     * Builds a new client only when none exists or the old one is CLOSED, so a live client is
     * reused. The new client has pending one-time purchases enabled, and this object receives its
     * purchase updates. retryCount is reset so a fresh run gets its full reconnect attempts.
     */
    fun initialize() {
        if (billingClient == null || billingClient!!.getConnectionState() == BillingClient.ConnectionState.CLOSED) {
            billingClient = BillingClient.newBuilder(appContext)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts().build()
                )
                .setListener(this)
                .build()
        }
        retryCount = 0
        connect()
    }

    /**
     * 用于从原来的订阅更新到新的订阅
     */
    fun launchSubscriptionUpdate(
        activity: BillingClientActivity, oldSkuPurchase: Purchase, skuDetails: ProductDetails?,
        offerToken: String?
    ) {
        if (skuDetails == null) {
            return
        }
        val productDetailsParamsList: MutableList<ProductDetailsParams?> = ArrayList()
        productDetailsParamsList.add(
            ProductDetailsParams.newBuilder()
                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                .setProductDetails(skuDetails)
                // to get an offer token, call ProductDetails.subscriptionOfferDetails()
                // for a list of offers that are available to the user
                .setOfferToken(offerToken!!)
                .build()
        )
        // Replaces the subscription whose token is in oldSkuPurchase, sending CHARGE_FULL_PRICE as
        // the replacement mode.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setSubscriptionUpdateParams(
                SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldSkuPurchase.getPurchaseToken())
                    .setSubscriptionReplacementMode(SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                    .build()
            )
            .build()

        // Launch the billing flow
        val responseCode =
            billingClient!!.launchBillingFlow(activity, billingFlowParams)
                .getResponseCode()
    }


    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        billingResult.getResponseCode()
    }

    override fun onBillingServiceDisconnected() {
        // retryCount rises before the check. Starting from 0, the first two disconnects reconnect
        // and the third does not, until initialize resets the count.
        ++retryCount
        if (retryCount < 3) {
            connect()
        }
    }


    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The setup result is posted to the main thread rather than handled on the callback
        // thread.
        mainHandler.post(com.vungle.ads.internal.ui.c(8, this, billingResult))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase?>?) {
        // Task 0 marks this as a purchase update. On the main thread, BillingResultTask then calls
        // handlePurchases on OK or shows the cancel toast.
        mainHandler.post(BillingResultTask(this, billingResult, purchases, 0))
    }

    // The names the paywall (BillingClientActivity) uses, and the products it shows.
    @JvmField
    val purchaseListeners: MutableList<PurchaseListener> = listeners

    /**
     * Function form of the hasValidSubscription property; isVip below returns the same value.
     */
    fun hasValidSubscription(): Boolean = hasValidSubscription

    fun isVip(): Boolean = hasValidSubscription

    @JvmField
    val allProducts: MutableList<ProductDetails> = ArrayList()

    /**
     * Loads the subscription products on sale (the premium week, month and year plans) into
     * allProducts and hands them to the listeners on the main thread.
     */
    fun queryProducts() {
        val client = billingClient ?: return
        val products = arrayOf("vpn.subs.week01.premium", "vpn.subs.month01.premium", "vpn.subs.month12.premium").map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // Only an OK response replaces allProducts; on other codes the previous list stays and
        // listeners are not called. The swap and the notification run on the main thread, like the
        // other list changes.
        client.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                mainHandler.post {
                    allProducts.clear()
                    allProducts.addAll(details)
                    for (listener in listeners) {
                        listener.applyProductDetails(allProducts)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: BillingManager? = null

        /**
         * Creates the single shared instance on first use. It checks again inside the lock, so two
         * threads racing here create only one instance.
         */
        @JvmStatic
        fun getInstance(): BillingManager {
            if (null == instance) {
                synchronized(BillingManager::class.java) {
                    if (null == instance) {
                        instance = BillingManager()
                    }
                }
            }
            return instance!!
        }
    }
}
