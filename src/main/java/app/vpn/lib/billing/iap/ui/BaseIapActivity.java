package app.vpn.lib.billing.iap.ui;

import android.content.Intent;
import android.os.Bundle;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.base.helper.SubscriptionHelper;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.iap.IapConfig;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

/**
 * Base of the old paywall: connects the anjlab BillingProcessor once the screen is set up, loads
 * the owned subscriptions and the month and year products, and hands purchases and errors to the
 * screen.
 */
public abstract class BaseIapActivity extends BaseActivity implements BillingProcessor.IBillingHandler {
    public static final String SKU_MONTH = "vpn.subs.month01";
    public static final String SKU_YEAR = "vpn.subs.month12";

    /** Set before onCreate: the pages draw under a translucent status bar. */
    public boolean immersiveMode;
    public BillingProcessor billingProcessor;
    public List<TransactionDetails> ownedSubscriptions = new ArrayList<>();
    public SkuDetails monthSkuDetails;
    public SkuDetails yearSkuDetails;

    public BaseIapActivity(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        translucentStatusBar = immersiveMode;
        super.onCreate(savedInstanceState);
        if (!isFinishing() && BillingProcessor.isIabServiceAvailable(this)) {
            showLoading();
            billingProcessor = BillingProcessor.newBillingProcessor(this, IapConfig.billingKey, this);
            billingProcessor.initialize();
        }
    }

    /** Reads the owned subscriptions and both products; handleAction also runs the intent's action. */
    public void loadProducts(boolean handleAction) {
        if (billingProcessor == null || !billingProcessor.isInitialized()) {
            return;
        }
        showLoading();
        new Thread(() -> {
            List<TransactionDetails> owned = SubscriptionHelper.getSubscriptionDetails(billingProcessor);
            SkuDetails month = billingProcessor.getSubscriptionListingDetails(SKU_MONTH);
            SkuDetails year = billingProcessor.getSubscriptionListingDetails(SKU_YEAR);
            runOnUiThread(() -> {
                if (isFinishing()) return;
                ownedSubscriptions = owned;
                monthSkuDetails = month;
                yearSkuDetails = year;
                showContent();
                updatePrices();
                if (handleAction) {
                    handleIntentAction();
                }
            });
        }).start();
    }

    public void restorePurchases() {
        if (billingProcessor == null || !billingProcessor.isInitialized()) {
            ToastUtils.showError(R.string.play_store_not_installed_tip);
            return;
        }
        billingProcessor.loadOwnedPurchasesFromGoogle();
        onPurchaseHistoryRestored();
    }

    public void purchaseMonth() {
        if (billingProcessor != null && billingProcessor.isInitialized()) {
            billingProcessor.subscribe(this, SKU_MONTH);
        }
    }

    public void purchaseYear() {
        if (billingProcessor != null && billingProcessor.isInitialized()) {
            billingProcessor.subscribe(this, SKU_YEAR);
        }
    }

    @Override
    public void onBillingInitialized() {
        loadProducts(true);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        SubscriptionHelper.saveSubscription(productId, details);
        SkuDetails sku = SKU_YEAR.equals(productId) ? yearSkuDetails : monthSkuDetails;
        if (sku != null && sku.haveTrialPeriod) {
            onTrialStarted();
        }
        onPurchaseResult(productId);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        onPurchaseError();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        loadProducts(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    public abstract void handleIntentAction();

    public abstract void onPurchaseResult(String type);

    public abstract void onTrialStarted();

    public abstract void onPurchaseError();

    public abstract void showContent();

    public abstract void showLoading();

    public abstract void updatePrices();
}
