/*
 * One click handler serves the buttons of the subscription screen. The action code given at
 * construction decides what a tap does on the given BillingClientActivity. The product item
 * handlers (actions 3 to 5) use two taps: the first makes that item the only active one, and a tap
 * on an item that is already active starts a purchase. Action 1 buys according to which item is
 * active, and action 2 asks BillingManager to query purchases. Any code not handled opens the Play
 * Store's subscription management page.
 */
package app.iap.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.e;
import com.mirarex.vpn.iap.activity.BillingClientActivity;
import com.mirarex.vpn.iap.view.IapSkuItemWeek;

import java.util.Arrays;

import app.billing.BillingManager;

public final class SkuClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 6 have their own branches, and every other value takes the default branch.
     */
    public final int action;

    public final BillingClientActivity activity;

    public SkuClickListener(BillingClientActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BillingClientActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int zeroValue = BillingClientActivity.ZERO_VALUE;
                activity.getClass();
                // Every branch ends in closeAndExit. checkExit is invoked only when there is no
                // valid subscription.
                if (BillingManager.getInstance().hasValidSubscription()) {
                    activity.closeAndExit();
                } else if (activity.checkExit()) {
                    activity.closeAndExit();
                } else {
                    activity.closeAndExit();
                }
                break;
            case 1:
                zeroValue = BillingClientActivity.ZERO_VALUE;
                activity.getClass();
                e.I("subs_click_get_premium");
                // The year item takes precedence, then the week item. If neither is active,
                // purchaseWeekly is the fallback, so a screen with only the month item active
                // calls purchaseWeekly.
                if (activity.binding.yearProduct.itemActive) {
                    activity.purchaseYearly();
                } else if (activity.binding.weekProduct.itemActive) {
                    activity.purchaseMonthly();
                } else {
                    activity.purchaseWeekly();
                }
                break;
            case 2:
                zeroValue = BillingClientActivity.ZERO_VALUE;
                activity.getClass();
                BillingManager.getInstance().queryPurchases(true);
                break;
            case 3:
                IapSkuItemWeek monthItem = activity.binding.monthProduct;
                // A first tap selects this item and clears the other two. A second tap on the now
                // active item calls purchaseWeekly.
                if (monthItem.itemActive) {
                    activity.purchaseWeekly();
                } else {
                    monthItem.setItemActive(true);
                    activity.binding.yearProduct.setItemActive(false);
                    activity.binding.weekProduct.setItemActive(false);
                }
                break;
            case 4:
                // Same two-tap rule for the week item, whose purchase call is purchaseMonthly.
                if (activity.binding.weekProduct.itemActive) {
                    activity.purchaseMonthly();
                } else {
                    activity.binding.monthProduct.setItemActive(false);
                    activity.binding.yearProduct.setItemActive(false);
                    activity.binding.weekProduct.setItemActive(true);
                }
                break;
            case 5:
                // Same two-tap rule for the year item.
                if (activity.binding.yearProduct.itemActive) {
                    activity.purchaseYearly();
                } else {
                    activity.binding.monthProduct.setItemActive(false);
                    activity.binding.yearProduct.setItemActive(true);
                    activity.binding.weekProduct.setItemActive(false);
                }
                break;
            case 6:
                zeroValue = BillingClientActivity.ZERO_VALUE;
                activity.handleOptionClick();
                break;
            default:
                String url = null;
                String productId = activity.purchasedProductId;
                // Without a purchased product id, the general subscriptions page opens. With one,
                // the url carries both values, for example sku=pro_year&package= followed by the
                // app package.
                if (productId == null) {
                    url = "https://play.google.com/store/account/subscriptions";
                } else {
                    // The copied two-element array fills the two %s slots in order: product id
                    // first, then package name.
                    url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", Arrays.copyOf(new Object[]{productId, activity.getApplicationContext().getPackageName()}, 2));
                }

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
        }

    }

}
