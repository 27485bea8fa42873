package offer;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Helpers over Play Billing product details.
 */
public final class ProductUtils {
    private ProductUtils() {
    }

    /** Token of the subscription's first offer (base plan), or null when it has none. */
    public static String getOfferToken(ProductDetails details) {
        if (details == null) {
            return null;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        return offers.get(0).getOfferToken();
    }

    /** Formatted price of the first pricing phase of the first offer, or "" when there is none. */
    public static String getFormattedPrice(ProductDetails details) {
        if (details == null) {
            return "";
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return "";
        }
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        return phases.isEmpty() ? "" : phases.get(0).getFormattedPrice();
    }
}
