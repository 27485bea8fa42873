package com.mirarex.vpn.iap.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mirarex.vpn.base.BaseActivity;
import com.mirarex.vpn.iap.R;

import app.billing.BillingManager;

/**
 * The billing account screen (menu entry for users who are not signed in): the Google Play
 * subscription status, and a restore button that asks Play Billing for the user's purchases again
 * (BillingManager reports the result with a toast).
 */
public class BillingAccountActivity extends BaseActivity implements View.OnClickListener {
    public ProgressBar progressBar;
    public TextView statusText;

    public BillingAccountActivity() {
        super(R.layout.activity_iap_account);
    }

    @Override
    public void initViews() {
        Toolbar toolbar = findViewById(R.id.iap_account_toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.iap_account_btn_restore).setOnClickListener(this);
        progressBar = findViewById(R.id.iap_account_restore_progress);
        statusText = findViewById(R.id.iap_account_status_text);
        BillingManager.getInstance().initialize();
        showStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        showStatus();
    }

    private void showStatus() {
        if (statusText != null) {
            statusText.setText(BillingManager.getInstance().hasValidSubscription() ? R.string.vip : R.string.free);
        }
    }

    @Override
    public void onClick(View v) {
        progressBar.setVisibility(View.VISIBLE);
        BillingManager.getInstance().queryPurchases(true);
        v.postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            showStatus();
        }, 1500L);
    }
}
