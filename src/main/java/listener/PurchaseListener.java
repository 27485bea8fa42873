package listener;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Map;

/**
 * Told by BillingManager about the subscription products and the user's purchases.
 */
public interface PurchaseListener {
    /** Purchases just bought and not yet acknowledged, by product id. */
    void showUnavailableDialog(Map purchaseMap);

    /** The purchased (valid) subscriptions. */
    void recordPurchases(List<Purchase> purchases);

    /** The subscription products on sale. */
    void applyProductDetails(List<ProductDetails> productDetails);

    /** The names BillingManager calls. */
    default void onPurchaseMapChanged(Map purchaseMap) {
        showUnavailableDialog(purchaseMap);
    }

    default void onValidPurchasesChanged(List<Purchase> purchases) {
        recordPurchases(purchases);
    }
}
