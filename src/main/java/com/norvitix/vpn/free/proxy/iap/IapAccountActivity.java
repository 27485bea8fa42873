package com.norvitix.vpn.free.proxy.iap;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.base.helper.SubscriptionHelper;
import com.norvitix.vpn.base.utils.DateUtils;
import com.norvitix.vpn.base.utils.ToastUtils;
import com.norvitix.vpn.free.proxy.R;

import f.c.a.a.a.c;
import f.c.a.a.a.f_2;
import f.c.a.a.a.h_2;
import f.h.d.h.d_2;
import f.j.a.e_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IapAccountActivity extends BaseActivity implements View.OnClickListener, c.c_2 {
    /**
     * This is one shared static SimpleDateFormat, which is not thread-safe, so only one thread
     * should format with it. The output is month first, then day, then a four-digit year.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy");
    public c billingProcessor;
    public TextView expiryText;

    public Handler handler = new Handler();
    public long initStartTime;
    public ProgressBar progressBar;
    public TextView statusText;

    public IapAccountActivity() {
        super(R.layout.activity_iap_account);
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.iap_account_toolbar);
        B(toolbar);
        e.b.a.a actionBar = x();
        if (actionBar != null) {
            actionBar.p(true);
            actionBar.q(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.iap_account_btn_restore).setOnClickListener(this);
        this.progressBar = (ProgressBar) findViewById(R.id.iap_account_restore_progress);
        this.statusText = (TextView) findViewById(R.id.iap_account_status_text);
        this.statusText.setText(SubscriptionHelper.isVip() ? R.string.vip : R.string.free);
        this.expiryText = (TextView) findViewById(R.id.iap_account_expiry_text);
        // On this early return billingProcessor stays null. onDestroy checks for that, and
        // pressing restore then fails inside restorePurchase, whose catch shows this same tip.
        if (!c.h(this)) {
            ToastUtils.showError(R.string.play_store_not_installed_tip);
            return;
        }
        this.billingProcessor = new c(this, IapConfig.billingKey, (String) null, this, false);
        e_2.a("start init billingProcessor");
        this.billingProcessor.e();
        // This is taken after e() returns, and k() logs the time elapsed since this point.
        this.initStartTime = System.currentTimeMillis();
    }

    // Shows the expiry date of a successful monthly or yearly subscription.
    public final void showExpiryDate(h_2 transactionDetails) {
        try {
            if (transactionDetails.g.e.g == f_2.PurchasedSuccessfully) {
                Date date = transactionDetails.g.e.f_4;
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                String str = transactionDetails.g.e.e;
                // Only these four product ids set the expiry text. Any other id, or any state
                // other than PurchasedSuccessfully, leaves the previous text in place.
                if (TextUtils.equals(str, "vpn.subs.month01") || TextUtils.equals(str, "vpn.subs.month01.premium")) {
                    // Field 2 is Calendar.MONTH. A purchase on the 31st of January gives the last
                    // day of February, because Calendar clamps the day.
                    instance.add(2, 1);
                    this.expiryText.setText(DateUtils.format(instance.getTimeInMillis(), DATE_FORMAT));
                } else if (TextUtils.equals(str, "vpn.subs.month12") || TextUtils.equals(str, "vpn.subs.month12.premium")) {
                    instance.add(1, 1);
                    this.expiryText.setText(DateUtils.format(instance.getTimeInMillis(), DATE_FORMAT));
                }
            }
        } catch (Exception e) {
            // A null g, e or date lands here. It is logged and reported, never rethrown.
            e.printStackTrace();
            d_2.a().b(e);
        }
    }

    public final void restorePurchase() {
        // 0 is View.VISIBLE. The bar hides 1500 ms later on every path, errors included, because
        // that post follows the try block.
        this.progressBar.setVisibility(0);
        e_2.a("restorePurchase");
        try {
            if (this.billingProcessor.i() && this.billingProcessor.j()) {
                boolean purchasesFromGoogle = this.billingProcessor.k();
                e_2.a("purchasesFromGoogle = " + purchasesFromGoogle);
                // If k() returns false, no message is shown and only the progress bar reacts.
                if (purchasesFromGoogle) {
                    List<h_2> subsTransactionDetails = SubscriptionHelper.getSubscriptionDetails(this.billingProcessor);
                    e_2.a("subsTransactionDetails = " + subsTransactionDetails);
                    if (!subsTransactionDetails.isEmpty()) {
                        // Only the first entry is shown and saved. A null entry or missing nested
                        // fields skip both silently.
                        h_2 transactionDetails = subsTransactionDetails.get(0);
                        if (!(transactionDetails == null || transactionDetails.g == null || transactionDetails.g.e == null)) {
                            f_2 purchaseState = transactionDetails.g.e.g;
                            String str = transactionDetails.g.e.e;
                            e_2.a("subscriptionProductId = " + str + "\npurchaseState = " + purchaseState + "\nsubscriptionTransactionDetails = " + f.a.a.a.u(transactionDetails));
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
            e.printStackTrace();
            d_2.a().b(e);
            ToastUtils.showError(R.string.play_store_not_installed_tip);
        }
        this.handler.postDelayed(() -> progressBar.setVisibility(View.GONE), 1500);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iap_account_btn_restore) {
            restorePurchase();
        }
    }

    @Override
    public void k() {
        try {
            e_2.a("onBillingInitialized = " + this.billingProcessor.i() + "\nisSubscriptionUpdateSupported = " + this.billingProcessor.j() + "\ninitTime = " + (System.currentTimeMillis() - this.initStartTime));
        } catch (Exception e) {
            e.printStackTrace();
            d_2.a().b(e);
        }
        // The restore runs right after the log, so opening the screen restores without a button
        // press. The log sits in its own try block, so a failure there cannot block this call.
        restorePurchase();
    }

    @Override
    public void m(String str, h_2 transactionDetails) {
        e_2.a("onProductPurchased productId = " + str + " transactionDetails = " + transactionDetails);
    }

    @Override
    public void j(int i, Throwable th) {
        e_2.a("onBillingError errorCode = " + i + " throwable = " + th);
    }

    @Override
    public void e() {
        e_2.a("onPurchaseHistoryRestored");
    }

    @Override
    public void onDestroy() {
        if (this.billingProcessor != null) {
            this.billingProcessor.n();
        }
        super.onDestroy();
    }
}
