/*
 * Shows the account's VIP or free status and restores a Google Play subscription to show its
 * expiry date. initViews checks that the billing service is available. If it is, initViews creates
 * and initializes a BillingProcessor with this activity as its handler. onBillingInitialized then
 * calls restorePurchase once on its own, and the restore button calls it again on demand.
 * restorePurchase loads owned purchases, takes the first subscription record from
 * SubscriptionHelper, shows its expiry through showExpiryDate and saves it through
 * SubscriptionHelper; onDestroy releases the processor if one was created.
 */
package com.norvitix.vpn.free.proxy.iap;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.base.helper.SubscriptionHelper;
import util.ToastUtils;
import com.norvitix.vpn.free.proxy.R;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import logger.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IapAccountActivity extends BaseActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    /**
     * The pattern yields a two-digit month, a two-digit day and a four-digit year joined by
     * hyphens. Being static, one instance is shared by every IapAccountActivity.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy");
    /**
     * Stays null when initViews returns early because the billing service is missing.
     */
    public BillingProcessor billingProcessor;
    public TextView expiryText;

    /**
     * Created with the activity, so it posts to the looper of the thread that constructs it.
     * restorePurchase uses it to hide the progress bar later.
     */
    public Handler handler = new Handler();
    public long initStartTime;
    public ProgressBar progressBar;
    public TextView statusText;

    public IapAccountActivity() {
        super(R.layout.activity_iap_account);
    }

    @Override
    public void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.iap_account_toolbar);
        setToolbar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.iap_account_btn_restore).setOnClickListener(this);
        this.progressBar = (ProgressBar) findViewById(R.id.iap_account_restore_progress);
        this.statusText = (TextView) findViewById(R.id.iap_account_status_text);
        // Read from SubscriptionHelper before any billing call. restorePurchase never updates this
        // text, so a newly saved subscription does not change it while the screen is open.
        this.statusText.setText(SubscriptionHelper.isVip() ? R.string.vip : R.string.free);
        this.expiryText = (TextView) findViewById(R.id.iap_account_expiry_text);
        // Without the billing service no processor is created and no billing callback fires. A
        // later restore tap throws on the null processor, which restorePurchase catches and
        // answers with the same tip.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            ToastUtils.showError(R.string.play_store_not_installed_tip);
            return;
        }
        // This activity is passed as the handler, so the billing callbacks arrive in the
        // overridden methods below.
        this.billingProcessor = BillingProcessor.newBillingProcessor(this, IapConfig.billingKey, (String) null, this);
        Logger.log("start init billingProcessor");
        this.billingProcessor.initialize();
        // This is taken after initialize() returns, and onBillingInitialized logs the time elapsed since this point.
        this.initStartTime = System.currentTimeMillis();
    }

    // Shows the expiry date of a successful monthly or yearly subscription.
    public final void showExpiryDate(TransactionDetails transactionDetails) {
        try {
            // Any state other than a successful purchase leaves expiryText unchanged.
            if (transactionDetails.purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully) {
                Date date = transactionDetails.purchaseInfo.purchaseData.purchaseTime;
                // Calendar.getInstance uses the device's default time zone, so the shown day
                // follows local time.
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                String str = transactionDetails.purchaseInfo.purchaseData.productId;
                if (TextUtils.equals(str, "vpn.subs.month01") || TextUtils.equals(str, "vpn.subs.month01.premium")) {
                    // Calendar field 2 is MONTH and 1 is YEAR, so a monthly plan adds one month to
                    // the purchase time and a yearly plan adds one year. If that day is missing in
                    // the target month, Calendar.add uses the month's last day: a purchase on the
                    // 31st before a 30-day month expires on the 30th. Any other product id leaves
                    // expiryText unchanged.
                    instance.add(2, 1);
                    this.expiryText.setText(DATE_FORMAT.format(instance.getTime()));
                } else if (TextUtils.equals(str, "vpn.subs.month12") || TextUtils.equals(str, "vpn.subs.month12.premium")) {
                    instance.add(1, 1);
                    this.expiryText.setText(DATE_FORMAT.format(instance.getTime()));
                }
            }
        } catch (Exception e) {
            // A null purchaseInfo, purchaseData or date lands here. It is logged and reported, never rethrown.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void restorePurchase() {
        this.progressBar.setVisibility(View.VISIBLE);
        Logger.log("restorePurchase");
        try {
            // Both checks must pass. An uninitialized processor, or one without subscription
            // update support, gets the Play Store tip instead.
            if (this.billingProcessor.isInitialized() && this.billingProcessor.isSubscriptionUpdateSupported()) {
                boolean purchasesFromGoogle = this.billingProcessor.loadOwnedPurchasesFromGoogle();
                Logger.log("purchasesFromGoogle = " + purchasesFromGoogle);
                // If loadOwnedPurchasesFromGoogle returns false, no message is shown and only the progress bar reacts.
                if (purchasesFromGoogle) {
                    List<TransactionDetails> subsTransactionDetails = SubscriptionHelper.getSubscriptionDetails(this.billingProcessor);
                    Logger.log("subsTransactionDetails = " + subsTransactionDetails);
                    if (!subsTransactionDetails.isEmpty()) {
                        // Only the first subscription record is used; any others are neither shown
                        // nor saved.
                        TransactionDetails transactionDetails = subsTransactionDetails.get(0);
                        // A record without purchase data is skipped with no toast.
                        if (!(transactionDetails == null || transactionDetails.purchaseInfo == null || transactionDetails.purchaseInfo.purchaseData == null)) {
                            PurchaseState purchaseState = transactionDetails.purchaseInfo.purchaseData.purchaseState;
                            String str = transactionDetails.purchaseInfo.purchaseData.productId;
                            Logger.log("subscriptionProductId = " + str + "\npurchaseState = " + purchaseState + "\nsubscriptionTransactionDetails = " + json.JsonParser.toJson(transactionDetails));
                            // showExpiryDate catches its own exceptions, so a display failure does
                            // not stop saveSubscription from running.
                            showExpiryDate(transactionDetails);
                            SubscriptionHelper.saveSubscription(str, transactionDetails);
                        }
                    } else {
                        ToastUtils.showInfo(R.string.restore_purchase_no_records);
                    }
                }
            } else {
                ToastUtils.showError(R.string.play_store_not_installed_tip);
            }
        } catch (Exception e) {
            // Any exception, including one from SubscriptionHelper or a null processor, is
            // reported and shown as the Play Store tip.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.showError(R.string.play_store_not_installed_tip);
        }
        // Posted after the try, so every path, including the catch, hides the bar 1500 ms later.
        // The bar therefore stays visible at least that long even when the work finishes at once.
        this.handler.postDelayed(() -> progressBar.setVisibility(View.GONE), 1500);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iap_account_btn_restore) {
            restorePurchase();
        }
    }

    @Override
    public void onBillingInitialized() {
        // Logging has its own try so that a failure while building the message still lets the
        // automatic restorePurchase run.
        try {
            Logger.log("onBillingInitialized = " + this.billingProcessor.isInitialized() + "\nisSubscriptionUpdateSupported = " + this.billingProcessor.isSubscriptionUpdateSupported() + "\ninitTime = " + (System.currentTimeMillis() - this.initStartTime));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        restorePurchase();
    }

    /**
     * This callback and the two below only log. No purchase is started from this screen and
     * billing errors get no toast.
     */
    @Override
    public void onProductPurchased(String str, TransactionDetails transactionDetails) {
        Logger.log("onProductPurchased productId = " + str + " transactionDetails = " + transactionDetails);
    }

    @Override
    public void onBillingError(int i, Throwable th) {
        Logger.log("onBillingError errorCode = " + i + " throwable = " + th);
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Logger.log("onPurchaseHistoryRestored");
    }

    @Override
    public void onDestroy() {
        // Null when initViews returned before creating the processor. The processor is released
        // before super.onDestroy runs.
        if (this.billingProcessor != null) {
            this.billingProcessor.release();
        }
        super.onDestroy();
    }
}
