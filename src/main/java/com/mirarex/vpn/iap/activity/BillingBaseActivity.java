package com.mirarex.vpn.iap.activity;

import com.mirarex.vpn.base.BaseActivity;

/**
 * Base of the Play Billing paywall. The paywall is immersive: it draws under a translucent status
 * bar with its pages full screen, and it sets its own content in initViews.
 */
public abstract class BillingBaseActivity extends BaseActivity {
    /** The offer pages draw full screen (their content is padded below the status bar). */
    public boolean fullScreen = true;

    public BillingBaseActivity() {
        super(0);
        showContent = false;
        translucentStatusBar = true;
    }

    /** True when closing the paywall leaves the app (it is the last screen of its task). */
    public boolean checkExit() {
        return isTaskRoot();
    }

    /** The policy link under the offers. */
    public void handleOptionClick() {
        openPrivacyPolicy();
    }
}
