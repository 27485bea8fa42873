/*
 * Drives a subscription purchase screen on top of a shared BillingManager singleton. initViews
 * inflates and binds the layout, wires click handlers and starts a looping hint animation.
 * onCreate registers the activity as a purchase listener and replays the manager's cached
 * products, valid subscriptions and pending purchase map into applyProductDetails, recordPurchases
 * and showUnavailableDialog. The three plan buttons route to purchaseWeekly, purchaseMonthly or
 * purchaseYearly, which either start a new purchase or switch an existing subscription. onDestroy
 * undoes the listener registration and dismisses any open dialog.
 */
package com.mirarex.vpn.iap.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.e;
import com.mirarex.vpn.base.view.circleindicator.CircleIndicator;
import com.mirarex.vpn.iap.view.IapSkuItemMonth;
import com.mirarex.vpn.iap.view.IapSkuItemWeek;
import com.mirarex.vpn.iap.view.IapSkuItemYear;
import com.ironsource.sdk.mediation.R;
import com.norvitix.vpn.free.proxy.main.MainActivity;

import app.billing.BillingManager;

import listener.PurchaseListener;

import dialogs.CustomDialog;
import dialogs.DialogClickListener;

import app.iap.ui.SkuClickListener;
import app.iap.ui.SubscriptionPagerAdapter;

import java.util.List;
import java.util.Map;

import app.push.CallbackDispatcher;

import databinding.ActivityBillingBinding;

import prefs.Prefs;
import offer.ProductUtils;
import util.ToastUtils;

public class BillingClientActivity extends BillingBaseActivity
        implements Handler.Callback, PurchaseListener {
    /**
     * Used both as the list index for the first element and as the zero margin values in
     * initViews.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Bound to the main looper with this activity as callback, so messages go to handleMessage on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * Each plan's details stay null until applyProductDetails sees a matching premium product id.
     */
    public ProductDetails monthProduct;
    public ProductDetails weekProduct;
    public ProductDetails yearProduct;
    public ActivityBillingBinding binding;
    public String intentAction;
    public String fromSource;

    /**
     * Holds the first product id of the last purchase seen by recordPurchases; stays null until a
     * non-null list with purchases arrives.
     */
    public String purchasedProductId;
    /**
     * The currently shown dialog from showUnavailableDialog, kept so a newer dialog or onDestroy
     * can dismiss it.
     */
    public CustomDialog dialog;

    @Override
    public final void initViews() {
        View root = getLayoutInflater().inflate(2131558464, null, false);

        // Bind the layout by hand; the first missing view aborts with its resource name
        ActivityBillingBinding bound = null;
        // Updated before each lookup, so after a break it names the exact view that was not found.
        int missingId;
        lookup:
        {
            // Views are checked in a fixed order; the first null jumps past the block with bound
            // still null and binding unset.
            missingId = 2131362111;
            AppCompatImageView hintArrow = ViewBindings.findChildViewById(root, missingId);
            if (hintArrow == null) break lookup;
            missingId = 2131362124;
            AppCompatButton restoreButton = ViewBindings.findChildViewById(root, missingId);
            if (restoreButton == null) break lookup;
            missingId = 2131362125;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, missingId);
            if (frameLayout == null) break lookup;
            missingId = 2131362170;
            AppCompatTextView continueButton = ViewBindings.findChildViewById(root, missingId);
            if (continueButton == null) break lookup;
            missingId = 2131362129;
            AppCompatImageView toolbarLayout = ViewBindings.findChildViewById(root, missingId);
            if (toolbarLayout == null) break lookup;
            missingId = 2131362136;
            AppCompatButton closeIcon = ViewBindings.findChildViewById(root, missingId);
            if (closeIcon == null) break lookup;
            missingId = 2131362256;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, missingId);
            if (progressBar == null) break lookup;
            missingId = 2131362696;
            IapSkuItemMonth monthItem = ViewBindings.findChildViewById(root, missingId);
            if (monthItem == null) break lookup;
            missingId = 2131362697;
            IapSkuItemWeek weekItem = ViewBindings.findChildViewById(root, missingId);
            if (weekItem == null) break lookup;
            missingId = 2131362698;
            IapSkuItemYear yearItem = ViewBindings.findChildViewById(root, missingId);
            if (yearItem == null) break lookup;
            missingId = 2131362723;
            CircleIndicator pageIndicator = ViewBindings.findChildViewById(root, missingId);
            if (pageIndicator == null) break lookup;
            missingId = 2131363460;
            NestedScrollView contentScroll = ViewBindings.findChildViewById(root, missingId);
            if (contentScroll == null) break lookup;
            // This view and the one checked at 125 are required to exist but are not stored in the
            // binding.
            missingId = R.id.progressBar;
            if ((ProgressBar) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            // The cast assumes the inflated root is a LinearLayout; any other root type throws
            // ClassCastException here.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = 2131363796;
            AppCompatTextView lastShowCountText = ViewBindings.findChildViewById(root, missingId);
            if (lastShowCountText == null) break lookup;
            missingId = 2131363799;
            if ((AppCompatTextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131363750;
            AppCompatTextView policyText = ViewBindings.findChildViewById(root, missingId);
            if (policyText == null) break lookup;
            missingId = 2131363867;
            ViewPager viewPager = ViewBindings.findChildViewById(root, missingId);
            if (viewPager == null) break lookup;

            bound = new ActivityBillingBinding(rootLayout, hintArrow, restoreButton, frameLayout,
                    continueButton, toolbarLayout, closeIcon, progressBar, monthItem, weekItem,
                    yearItem, pageIndicator, contentScroll, lastShowCountText, policyText,
                    viewPager);
            // binding is only assigned once every lookup has succeeded, and the content view is
            // set only then.
            binding = bound;
            setContentView(rootLayout);
        }
        // A null bound means the block was left by a break, so missingId still names the failed
        // lookup, which is turned into the exception message.
        if (bound == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Read once here; closeAndExit compares it against the package's IabAction string to
        // decide whether to open MainActivity.
        intentAction = getIntent().getAction();
        SubscriptionPagerAdapter adapter = new SubscriptionPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.pageIndicator.setViewPager(binding.viewPager);
        // Each SkuClickListener receives this activity and a distinct index from 0 to 7, which is
        // how the shared listener class tells the views apart.
        binding.toolbarLayout.setOnClickListener(new SkuClickListener(this, 0));
        binding.restoreButton.setOnClickListener(new SkuClickListener(this, 1));
        binding.closeIcon.setOnClickListener(new SkuClickListener(this, 2));
        binding.weekItem.setOnClickListener(new SkuClickListener(this, 3));
        binding.monthItem.setOnClickListener(new SkuClickListener(this, 4));
        binding.yearItem.setOnClickListener(new SkuClickListener(this, 5));
        // The weekly plan is marked active at start and the other two inactive.
        binding.weekItem.setItemActive(true);
        binding.monthItem.setItemActive(false);
        binding.yearItem.setItemActive(false);
        binding.policyText.setOnClickListener(new SkuClickListener(this, 6));
        // The "key_from" extra drives isFromSplashOrPolicy and closeAndExit; it is null when the
        // extra is absent, which both treat as no match.
        fromSource = getIntent().getStringExtra("key_from");
        Bundle bundle = new Bundle();
        bundle.putString("source", fromSource);
        e.H(bundle, "subs_enter");

        // With a translucent status bar the toolbar would draw under it, so its top margin is set
        // to the status bar height.
        if (translucentStatusBar) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) binding.toolbarLayout.getLayoutParams();
            layoutParams.setMargins(
                    ZERO_VALUE,
                    ToastUtils.getStatusBarHeight(),
                    ZERO_VALUE,
                    ZERO_VALUE);

            binding.toolbarLayout.setLayoutParams(layoutParams);
        }
        binding.hintArrow.setVisibility(View.VISIBLE);
        // Fades the arrow 0 to 1 to 0 over 1000 ms after a 500 ms delay, reversing forever.
        ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(binding.hintArrow,
                        View.ALPHA, 0, 1, 0);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setStartDelay(500);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // Slides the arrow 8 dp to the right and back over the same timing, so motion and fade
        // stay in step when played together.
        ObjectAnimator translationAnimator =
                ObjectAnimator.ofFloat(binding.hintArrow,
                        View.TRANSLATION_X, 0, ToastUtils.dpToPx(8), 0);
        translationAnimator.setDuration(1000);
        translationAnimator.setStartDelay(500);
        translationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator).with(translationAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();

        binding.continueButton.setOnClickListener(new SkuClickListener(this, 7));
        // Fills a format string with the stored "key_iap_last_show_count" value, or 2000 when
        // nothing is stored.
        binding.lastShowCountText.setText(getString(2131952380, Prefs.getInt("key_iap_last_show_count", 2000)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The super call runs first; applyProductDetails below writes into binding, so binding
        // must already be set by then.
        super.onCreate(savedInstanceState);
        BillingManager billingManager = BillingManager.getInstance();
        // The listener is added before the cached data is replayed, so updates arriving after this
        // point also reach the screen.
        billingManager.initialize();
        billingManager.purchaseListeners.add(this);
        // Replays whatever the manager already holds, so a screen opened after products loaded
        // still shows prices and hides the spinner.
        applyProductDetails(billingManager.allProducts);
        recordPurchases(billingManager.validSubs);
        showUnavailableDialog(billingManager.purchaseMap);
    }

    @Override
    public final void onDestroy() {
        // Dismissing a still-showing dialog here keeps its window from outliving the activity.
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Removing the listener stops the singleton manager from calling back into a destroyed
        // activity.
        BillingManager.getInstance().purchaseListeners.remove(this);
    }

    /**
     * Whether the screen was opened from the splash screen, the privacy policy
     * or the first launch flow.
     */
    public final boolean isFromSplashOrPolicy() {
        // TextUtils.equals tolerates null, so a missing "key_from" extra yields false.
        return TextUtils.equals(fromSource, "splash_activity")
                || TextUtils.equals(fromSource, "privacy_policy")
                || TextUtils.equals(fromSource, "first_launch");
    }

    public final void closeAndExit() {
        // MainActivity is only launched for the IabAction intent or the privacy_policy and
        // first_launch sources; splash_activity is not in this list, unlike in
        // isFromSplashOrPolicy.
        e.I("subs_close");
        String iabAction = ToastUtils.getAppPackageName() + ".IabAction";

        if (TextUtils.equals(intentAction, iabAction)
                || TextUtils.equals(fromSource, "privacy_policy")
                || TextUtils.equals(fromSource, "first_launch")) {
            MainActivity.launch(this);
        }
        // The activity finishes on every path, whether or not MainActivity was launched.
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Every branch below ends in closeAndExit, so back always goes through the same exit
        // routine rather than a plain finish.
        if (BillingManager.getInstance().hasValidSubscription()) {
            closeAndExit();
            return;
        }

        if (isFromSplashOrPolicy()) {
            closeAndExit();
            return;
        }

        // other case will close directly
        closeAndExit();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall back to its own handleMessage, so this callback
        // consumes no message.
        return false;
    }

    @Override
    public final void showUnavailableDialog(Map purchaseMap) {
        // An empty map means there is nothing to report, so no dialog is built.
        if (purchaseMap.entrySet().isEmpty()) {
            return;
        }
        // Dismissing an earlier dialog first keeps at most one of these dialogs open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        CustomDialog builder = new CustomDialog(this, 2132017812, 0);
        // Not cancelable, so back and outside taps do not close it; the click listeners below are
        // the way out.
        builder.setCancelable(false);
        View dialogView = builder.getLayoutInflater().inflate(2131558797, null, false);
        Button confirmButton = ViewBindings.findChildViewById(dialogView, 2131362130);
        // The confirm button is required; without it the dialog fails with the same missing-view
        // message as initViews.
        if (confirmButton == null) {
            String resourceName = dialogView.getResources().getResourceName(2131362130);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameLayout dialogRoot = (FrameLayout) dialogView;
        builder.setContentView(dialogRoot);
        // The root and the confirm button share DialogClickListener, told apart by indices 0 and
        // 1.
        dialogRoot.setOnClickListener(new DialogClickListener(builder, 0));
        confirmButton.setOnClickListener(new DialogClickListener(builder, 1));
        Window window = builder.getWindow();
        // Passing 0 disables window enter and exit animations for this dialog.
        window.setWindowAnimations(0);
        builder.show();
        dialog = builder;
        // The dismiss listener is attached after show, so it fires when this dialog is later
        // dismissed.
        builder.dismissListener = new CallbackDispatcher(this, 12);
        // Clearing the manager's map prevents the same purchases from producing the dialog again;
        // from onCreate this is the same map that was passed in.
        BillingManager.getInstance().purchaseMap.clear();
    }


    @Override
    public final void recordPurchases(List<Purchase> purchases) {
        // A null list is ignored and an empty list leaves purchasedProductId unchanged.
        if (purchases != null) {
            // Keeps the product id of the last purchase in the list
            for (Purchase purchase : purchases) {
                purchasedProductId = purchase.getProducts().get(ZERO_VALUE);
            }
        }
    }

    /**
     * With no valid subscription this starts a fresh monthly purchase; otherwise it compares only
     * the first valid subscription's first product id. For example, holding "vpn.subs.week01"
     * leads to a subscription update from that purchase to the monthly product, while holding
     * "vpn.subs.month01" only shows a toast.
     */
    public final void purchaseMonthly() {
        List<Purchase> purchases = BillingManager.getInstance().validSubs;
        if (!purchases.isEmpty()) {
            Purchase purchase = purchases.get(ZERO_VALUE);
            String offerToken = ProductUtils.getOfferToken(monthProduct);
            String productId = purchase.getProducts().get(ZERO_VALUE);

            if ("vpn.subs.month01".equals(productId)
                    || "vpn.subs.month01.premium".equals(productId)) {
                ToastUtils.showToast(this, 2131952398);
            } else {
                BillingManager billingManager = BillingManager.getInstance();
                billingManager.launchSubscriptionUpdate(this, purchase, monthProduct,
                        offerToken);
            }
        } else {
            String offerToken = ProductUtils.getOfferToken(monthProduct);
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.launchPurchase(this, monthProduct, offerToken);
        }
    }

    /**
     * Same flow as purchaseMonthly for the weekly plan: a toast if the first valid subscription is
     * already a week01 id, a subscription update from another plan, or a new purchase when no
     * valid subscription exists.
     */
    public final void purchaseWeekly() {
        List<Purchase> purchases = BillingManager.getInstance().validSubs;
        if (!purchases.isEmpty()) {
            Purchase purchase = purchases.get(ZERO_VALUE);
            String offerToken = ProductUtils.getOfferToken(weekProduct);
            String productId = purchase.getProducts().get(ZERO_VALUE);
            if ("vpn.subs.week01".equals(productId)
                    || "vpn.subs.week01.premium".equals(productId)) {
                ToastUtils.showToast(this, 2131952398);
            } else {
                BillingManager billingManager = BillingManager.getInstance();
                billingManager.launchSubscriptionUpdate(this, purchase, weekProduct,
                        offerToken);
            }
        } else {
            String offerToken = ProductUtils.getOfferToken(weekProduct);
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.launchPurchase(this, weekProduct, offerToken);
        }
    }

    /**
     * The yearly plan is identified by the month12 product ids; a match shows a toast, any other
     * current plan is switched by a subscription update, and no subscription leads to a new
     * purchase.
     */
    public final void purchaseYearly() {
        List<Purchase> purchases = BillingManager.getInstance().validSubs;
        if (!purchases.isEmpty()) {
            Purchase purchase = purchases.get(ZERO_VALUE);
            String offerToken = ProductUtils.getOfferToken(yearProduct);
            String productId = purchase.getProducts()
                    .get(ZERO_VALUE);
            if ("vpn.subs.month12".equals(productId)
                    || "vpn.subs.month12.premium".equals(productId)) {
                ToastUtils.showToast(this, 2131952398);
            } else {
                BillingManager billingManager = BillingManager.getInstance();
                billingManager.launchSubscriptionUpdate(this, purchase, yearProduct,
                        offerToken);
            }
        } else {
            String offerToken = ProductUtils.getOfferToken(yearProduct);
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.launchPurchase(this, yearProduct, offerToken);
        }
    }

    @Override
    public final void applyProductDetails(List<ProductDetails> productDetails) {
        String productId;
        for (ProductDetails details : productDetails) {
            productId = details.getProductId();

            // A product id that repeats in the list overwrites the earlier match, so the last
            // occurrence wins.
            switch (productId) {
                case "vpn.subs.week01.premium" -> {
                    weekProduct = details;
                    binding.weekItem.setSkuDetail(details);
                }
                case "vpn.subs.month01.premium" -> {
                    monthProduct = details;
                    binding.monthItem.setSkuDetail(details);
                }
                case "vpn.subs.month12.premium" -> {
                    yearProduct = details;
                    binding.yearItem.setSkuDetail(details);
                }
                default -> {
                }
            }
        }

        // The spinner is hidden and the content shown even when the list is empty or matched
        // nothing, which leaves the plan fields null.
        binding.progressBar.setVisibility(View.GONE);
        binding.contentScroll.setVisibility(View.VISIBLE);
    }


}
