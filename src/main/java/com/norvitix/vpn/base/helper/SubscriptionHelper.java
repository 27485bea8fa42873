package com.norvitix.vpn.base.helper;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;
import java.util.List;

import prefs.Prefs;
import vip.VipState;

/** Subscriptions bought through the old paywall's billing library (anjlab BillingProcessor). */
public final class SubscriptionHelper {

    private SubscriptionHelper() {
    }

    public static boolean isVip() {
        return VipState.getInstance().isVip();
    }

    /** The transaction of each subscription the processor lists as owned. */
    public static List<TransactionDetails> getSubscriptionDetails(BillingProcessor billingProcessor) {
        List<TransactionDetails> list = new ArrayList<>();
        for (String productId : billingProcessor.listOwnedSubscriptions()) {
            TransactionDetails details = billingProcessor.getSubscriptionTransactionDetails(productId);
            if (details != null) {
                list.add(details);
            }
        }
        return list;
    }

    /** Keeps the subscription's product id; the user is VIP while its purchase state is purchased. */
    public static void saveSubscription(String productId, TransactionDetails details) {
        Prefs.putString("key_subs_product_id", productId);
        VipState.getInstance().setVip(details.purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully);
    }
}
