// Stand-in for the Google Play Store's billing service (package com.android.vending, bound by
// Play Billing's BillingClient through "com.android.vending.billing.InAppBillingService.BIND"),
// which a device without the Play Store (Robolectric) lacks. It speaks the service's binder
// protocol (IInAppBillingService, the transaction codes below) to the real billing library.
// It answers unpaid: it sells the products set in its catalog (as a developer sets them in the
// Play Console), the user owns none, and its purchase screen answers "canceled". Only a test's own
// call (purchaseScreenAnswer(productId)) makes a purchase; the user then owns it, and the app's
// acknowledgement is recorded on it.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InAppBillingService extends Binder {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    /** The Play Store's purchase screen, which the buy intent opens. */
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";

    // IInAppBillingService transaction codes
    static final int IS_BILLING_SUPPORTED = 1;
    static final int GET_BUY_INTENT_EXTRA_PARAMS = 8;
    static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;
    static final int GET_PURCHASES_EXTRA_PARAMS = 11;
    static final int GET_SKU_DETAILS_EXTRA_PARAMS = 901;
    static final int ACKNOWLEDGE_PURCHASE_EXTRA_PARAMS = 902;

    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_UNAVAILABLE = 4;

    private final Context context;
    /** Products on sale: product id to its ProductDetails JSON. */
    private final Map<String, JSONObject> catalog = new LinkedHashMap<>();
    /** Purchases the user owns: purchase token to its purchase JSON. */
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private int nextOrder = 1;

    public InAppBillingService(Context context) {
        this.context = context.getApplicationContext();
        attachInterface(null, DESCRIPTOR);
    }

    /** Puts a subscription with one base plan (one pricing phase) on sale. */
    public synchronized void addSubscription(String productId, String title, String formattedPrice,
            long priceMicros, String currency, String billingPeriod) {
        try {
            JSONObject phase = new JSONObject().put("priceAmountMicros", priceMicros)
                    .put("priceCurrencyCode", currency).put("formattedPrice", formattedPrice)
                    .put("billingPeriod", billingPeriod).put("recurrenceMode", 1);
            JSONObject offer = new JSONObject().put("basePlanId", billingPeriod.toLowerCase())
                    .put("offerIdToken", "offer:" + productId).put("offerTags", new JSONArray())
                    .put("pricingPhases", new JSONArray().put(phase));
            catalog.put(productId, new JSONObject().put("productId", productId).put("type", "subs")
                    .put("title", title).put("name", title).put("description", title)
                    .put("packageName", context.getPackageName())
                    .put("skuDetailsToken", "details:" + productId)
                    .put("subscriptionOfferDetails", new JSONArray().put(offer)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The purchases the user owns (purchase JSON). */
    public synchronized List<JSONObject> ownedPurchases() {
        return new ArrayList<>(owned.values());
    }

    /** What the purchase screen returns when the user backs out of it (Activity.RESULT_CANCELED). */
    public static Intent canceledScreenAnswer() {
        return new Intent().putExtra("RESPONSE_CODE", USER_CANCELED).putExtra("DEBUG_MESSAGE", "User canceled");
    }

    /**
     * Test hook: the user pays for productId on the purchase screen. The user then owns it; the
     * returned Intent is what the screen returns (Activity.RESULT_OK).
     */
    public synchronized Intent purchaseScreenAnswer(String productId) {
        if (!catalog.containsKey(productId)) {
            return new Intent().putExtra("RESPONSE_CODE", ITEM_UNAVAILABLE);
        }
        int order = nextOrder++;
        String token = "token:" + productId + ":" + order;
        JSONObject purchase;
        try {
            purchase = new JSONObject().put("orderId", "GPA.0000-0000-0000-" + order)
                    .put("packageName", context.getPackageName()).put("productId", productId)
                    .put("productIds", new JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("quantity", 1).put("autoRenewing", true)
                    .put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(token, purchase);
        return new Intent().putExtra("RESPONSE_CODE", OK)
                .putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case IS_BILLING_SUPPORTED:
            case IS_BILLING_SUPPORTED_EXTRA_PARAMS:
                // (apiVersion, packageName, type[, extraParams]): every version and type is supported
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case GET_SKU_DETAILS_EXTRA_PARAMS: {
                data.readInt();
                data.readString();
                data.readString();
                Bundle query = readBundle(data);
                writeBundle(reply, productDetails(query == null ? null : query.getStringArrayList("ITEM_ID_LIST")));
                return true;
            }
            case GET_PURCHASES_EXTRA_PARAMS:
                writeBundle(reply, purchases());
                return true;
            case GET_BUY_INTENT_EXTRA_PARAMS: {
                data.readInt();
                data.readString();
                String productId = data.readString();
                writeBundle(reply, buyIntent(productId));
                return true;
            }
            case ACKNOWLEDGE_PURCHASE_EXTRA_PARAMS: {
                data.readInt();
                data.readString();
                writeBundle(reply, acknowledge(data.readString()));
                return true;
            }
            default:
                return false;
        }
    }

    private synchronized Bundle productDetails(List<String> ids) {
        ArrayList<String> details = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                JSONObject product = catalog.get(id);
                if (product != null) details.add(product.toString());
            }
        }
        Bundle answer = result(OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    private synchronized Bundle purchases() {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            items.add(purchase.optString("productId"));
            data.add(purchase.toString());
            signatures.add("");
        }
        Bundle answer = result(OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    private synchronized Bundle buyIntent(String productId) {
        if (!catalog.containsKey(productId)) {
            return result(ITEM_UNAVAILABLE);
        }
        Intent screen = new Intent(PURCHASE_ACTION).setPackage(PACKAGE).putExtra("productId", productId);
        Bundle answer = result(OK);
        answer.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    private synchronized Bundle acknowledge(String token) {
        JSONObject purchase = owned.get(token);
        if (purchase == null) {
            return result(ITEM_UNAVAILABLE);
        }
        try {
            purchase.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result(OK);
    }

    private static Bundle result(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", "");
        return bundle;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    }

    private static void writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
    }
}
