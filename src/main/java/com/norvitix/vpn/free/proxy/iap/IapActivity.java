/*
 * Runs the subscription purchase screen: a swipeable pager of seven feature pages, a month card
 * and a year card, buttons for trial, premium and restore, and an exit offer dialog. initViews
 * wires the clickable views to onClick, logs the entry source and, if billing is available, starts
 * a looping hint animation. The purchase paths read which card is active, check billingProcessor,
 * then call the billing methods inherited from BaseIapActivity. Leaving goes through closeIap,
 * which the close button, the back key, purchase errors and the dialog all reach; it opens
 * MainActivity first when the screen was started with the IabAction action.
 */
package com.norvitix.vpn.free.proxy.iap;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirarex.vpn.base.view.circleindicator.CircleIndicator;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.MainActivity;

import app.vpn.lib.base.helper.AppHelper;
import app.vpn.lib.billing.iap.ui.BaseIapActivity;
import app.vpn.lib.billing.iap.ui.IapDialog;
import com.anjlab.android.iab.v3.BillingProcessor;

import logger.Logger;
import util.ToastUtils;

public class IapActivity extends BaseIapActivity implements BillingProcessor.IBillingHandler, View.OnClickListener{

    public View closeButton;

    public ViewPager viewPager;
    public CircleIndicator pageIndicator;

    public View contentView;
    public ProgressBar progressBar;
    public IapSkuItemMonth monthSkuItem;
    public IapSkuItemYear yearSkuItem;
    public TextView subsTipsView;
    public String intentAction;
    public String fromSource;

    public View hintView;
    /**
     * Created when the class loads, so it posts to the looper of the thread that first loads this
     * class; showExitDialog uses it to delay closeIap.
     */
    public static Handler handler = new Handler();

    /**
     * Kept so that a second showExitDialog call and onDestroy can dismiss a dialog that is still
     * on screen.
     */
    public IapDialog exitDialog;

    public IapActivity() {
        super(R.layout.activity_iap);
    }

    /**
     * Entry point for other screens. The from value is stored under key_from and later read into
     * fromSource, which decides whether back and close skip the exit dialog. A null context starts
     * nothing.
     */
    public static void start(Context context, String from){
        if (context == null){
            return;
        }
        Intent i = new Intent(context, IapActivity.class);
        i.putExtra("key_from", from);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already true for anything super.onCreate runs;
        // initViews and the pager adapter read it to move the close button and each page below the
        // status bar.
        immersiveMode = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        // Kept because closeIap and handleIntentAction compare it against the IabAction built by
        // AppHelper.
        intentAction = getIntent().getAction();

        viewPager = findViewById(R.id.id_viewpager);

        pageIndicator = findViewById(R.id.id_page_indicator);

        IapPagerAdapter pagerAdapter = new IapPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        pageIndicator.setViewPager(viewPager);

        closeButton = findViewById(R.id.id_close);
        closeButton.setOnClickListener(this);

        findViewById(R.id.id_get_vip).setOnClickListener(this);
        findViewById(R.id.id_free_trial).setOnClickListener(this);

        contentView = findViewById(R.id.id_content_view);
        contentView.setOnClickListener(this);
        subsTipsView = findViewById(R.id.id_note);
        progressBar = findViewById(R.id.id_progress_bar);

        monthSkuItem = findViewById(R.id.id_month_sub_item);
        yearSkuItem = findViewById(R.id.id_year_sub_item);

        monthSkuItem.setOnClickListener(this);
        yearSkuItem.setOnClickListener(this);

        // The year card starts selected, so purchaseSelectedSku, startFreeTrial and updateSubsTips
        // act on the year product until the user taps the month card.
        monthSkuItem.setItemActive(false);
        yearSkuItem.setItemActive(true);
        findViewById(R.id.id_restore).setOnClickListener(this);

        // fromSource feeds isFromLaunchOrGuide and the subs_enter event logged next.
        fromSource = getIntent().getStringExtra("key_from");

        Bundle bundle = new Bundle();
        bundle.putString("source", fromSource);
        com.bumptech.glide.e.logEventWithDeviceInfo(bundle, "subs_enter");

        // If no billing service is available the page closes at once. The close-button margin, the hint view and
        // its animation below are then never set up.
        if (!BillingProcessor.isIabServiceAvailable(this)){
            ToastUtils.showError(R.string.play_store_not_installed_tip);
            Logger.logEvent("subs_init_unavailable");
            closeIap();
            return;
        }

        // Adds the status bar height as the close button's top margin; the cast requires the
        // button's parent to be a FrameLayout.
        if (immersiveMode){
            FrameLayout.LayoutParams lllpp = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
            lllpp.setMargins(0, ToastUtils.getStatusBarHeight(), 0, 0);
            closeButton.setLayoutParams(lllpp);
        }

        hintView = findViewById(R.id.id_hint_view);
        hintView.setVisibility(View.VISIBLE);

        // The hint fades 0 to 1 to 0 while it slides 8 dp right and back. Both animators share the
        // same duration, delay and REVERSE repeat, so they stay in step.
        ObjectAnimator animatorAlpha =
                ObjectAnimator.ofFloat(hintView, View.ALPHA, 0f, 1f, 0f);
        animatorAlpha.setDuration(1000L);
        animatorAlpha.setStartDelay(500);
        animatorAlpha.setRepeatMode(ValueAnimator.REVERSE);
        animatorAlpha.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator animatorX =
                ObjectAnimator.ofFloat(hintView, View.TRANSLATION_X, 0f, ToastUtils.dpToPx(8f), 0f);
        animatorX.setDuration(1000L);
        animatorX.setStartDelay(500);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorAlpha).with(animatorX);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    @Override
    public void handleIntentAction() {
        // Lets a caller skip the buttons: a key_extra_action of extra_start_trial_now starts the
        // trial, and extra_get_premium_now buys the selected product, which is the year product at
        // this point. Any other value does nothing here.
        if (TextUtils.equals(getIntent().getStringExtra("key_extra_action"), "extra_start_trial_now")){
            startFreeTrial();
        }else if (TextUtils.equals(getIntent().getStringExtra("key_extra_action"), "extra_get_premium_now")){
            purchaseSelectedSku();
        }

        // With the IabAction action and at least one owned subscription, the screen closes;
        // closeIap then opens MainActivity because the same action matches there.
        String iapAction = AppHelper.buildAction(".IabAction");
        if (TextUtils.equals(intentAction, iapAction) && !ownedSubscriptions.isEmpty()){
            closeIap();
        }
    }

    /**
     * Users who come from launch or guide are treated like VIP users and leave without the exit
     * offer dialog.
     */
    public final boolean isFromLaunchOrGuide() {
        return TextUtils.equals(fromSource, "billing_iap_page_enter_from_launch") ||
                TextUtils.equals(fromSource, "billing_iap_page_enter_from_guide");
    }

    @Override
    public void onPurchaseResult(String type) {
    }

    @Override
    public void onTrialStarted() {

    }

    @Override
    public void onPurchaseError() {
        // Any purchase error leaves the screen through closeIap.
        closeIap();
    }

    @Override
    public void showContent(){
        // showContent and showLoading swap the two views, so only one of progressBar and
        // contentView is visible at a time.
        progressBar.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(){
        progressBar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void updatePrices() {
        // The year card needs both sets of details because it computes its saving against twelve
        // monthly payments; with only the year details it stays unbound. The tip text is refreshed
        // in every case.
        if (monthSkuDetails != null){
            monthSkuItem.bindSku(monthSkuDetails);
        }
        if (yearSkuDetails != null && monthSkuDetails != null){
            yearSkuItem.bindYearSkuDetails(yearSkuDetails, monthSkuDetails);
        }

        updateSubsTips();
    }

    /**
     * Offers the discount dialog in place of leaving, using the year price text; every exit from
     * the dialog other than a purchase or trial still ends in closeIap.
     */
    public final void showExitDialog(){

        // Dismisses any dialog that is still showing, so repeated back presses leave only one on
        // screen.
        if (exitDialog != null && exitDialog.isShowing()){
            exitDialog.dismiss();
        }

        // Without year details the dialog is skipped and the screen closes at once.
        if (yearSkuDetails != null){
            String priceOfYear = yearSkuDetails.priceText;
            exitDialog = new IapDialog(this, "type_exit_tips", priceOfYear);
            exitDialog.show();

            Logger.logEvent("subs_discount_dialog_show");

            // Each dialog choice logs its own event, then reuses the screen's own purchase, trial
            // or close path.
            exitDialog.listener = new IapDialog.Listener() {
                @Override
                public void onGetPremiumClick() {
                    Logger.logEvent("subs_discount_get_premium");

                    purchaseSelectedSku();
                }

                @Override
                public void onFreeTrialClick() {
                    Logger.logEvent("subs_discount_free_trial");

                    startFreeTrial();
                }

                @Override
                public void onClose() {
                    Logger.logEvent("subs_discount_dialog_close");

                    // closeIap runs 400 ms later on the static handler rather than at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeIap();
                        }
                    }, 400);
                }
            };
        }else{
            closeIap();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the close button in onClick.
        if (AppHelper.isVipUser() || isFromLaunchOrGuide()) {
            closeIap();
        }else{
            showExitDialog();
        }
    }


    /**
     * Single exit path: logs subs_close; when the screen was started with the IabAction action, it
     * launches MainActivity before finish().
     */
    public final void closeIap(){
        Logger.logEvent("subs_close");

        String iapAction = AppHelper.buildAction(".IabAction");
        if (TextUtils.equals(intentAction, iapAction)){
            MainActivity.launch(this);
        }

        finish();
    }

    /**
     * Starts the free trial for whichever card is active. The subscribe and updateSubscription
     * calls are wrapped, so any exception is printed and the screen stays open.
     */
    public final void startFreeTrial(){

        // Every path below needs a ready billingProcessor. If isInitialized() returns false, the user gets the
        // error toast and nothing else happens.
        if (billingProcessor == null || !billingProcessor.isInitialized()){
            ToastUtils.showError(R.string.play_store_not_installed_tip);
            return;
        }

        if (yearSkuItem.active){//开始year sku 免费试用
            if (billingProcessor == null || !billingProcessor.isInitialized()){
                ToastUtils.showError(R.string.play_store_not_installed_tip);
                return;
            }
            try {
                // With nothing owned, subscribe starts the flow for the product alone. If the product is
                // already owned, only a message is shown. Otherwise updateSubscription also gets the first owned
                // subscription's product id.
                if (ownedSubscriptions == null || ownedSubscriptions.isEmpty()){
                    billingProcessor.subscribe(this, "vpn.subs.month12");
                }else{
                    if (AppHelper.hasPurchased(ownedSubscriptions, "vpn.subs.month12")){
                        ToastUtils.showMessage(R.string.iap_already_owned);
                    }else{
                        String productId = ownedSubscriptions.get(0).purchaseInfo.purchaseData.productId;
                        billingProcessor.updateSubscription(this, productId, "vpn.subs.month12");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {//开始month sku 免费试用
            if (billingProcessor == null || !billingProcessor.isInitialized()){
                ToastUtils.showError(R.string.play_store_not_installed_tip);
                return;
            }
            try {
                if (ownedSubscriptions == null || ownedSubscriptions.isEmpty()){
                    billingProcessor.subscribe(this, "vpn.subs.month01");
                }else{
                    if (AppHelper.hasPurchased(ownedSubscriptions, "vpn.subs.month01")){
                        ToastUtils.showMessage(R.string.iap_already_owned);
                    }else{
                        String productId = ownedSubscriptions.get(0).purchaseInfo.purchaseData.productId;
                        billingProcessor.updateSubscription(this, productId, "vpn.subs.month01");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Routes to purchaseYear or purchaseMonth depending on the active card, after the same billing
     * check that startFreeTrial uses.
     */
    public final void purchaseSelectedSku(){
        if (billingProcessor == null || !billingProcessor.isInitialized()){
            ToastUtils.showError(R.string.play_store_not_installed_tip);
            return;
        }

        if (yearSkuItem.active){
            purchaseYear();
        }else {
            purchaseMonth();
        }
    }

    @SuppressLint("StringFormatInvalid")
    public final void updateSubsTips(){
        try {
            Logger.log( "updateSubsTips yearSkuDetails = " + yearSkuDetails);
            if (yearSkuItem.active){
                if (yearSkuDetails == null){
                    return;
                }
                subsTipsView.setVisibility(View.VISIBLE);
                subsTipsView.setText(getString(R.string.iap_year_tips, yearSkuDetails.priceText));
            }else{
                if (monthSkuDetails == null){
                    return;
                }
                subsTipsView.setVisibility(View.VISIBLE);
                subsTipsView.setText(getString(R.string.iap_month_tips, monthSkuDetails.priceText));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_close:
                if (AppHelper.isVipUser() || isFromLaunchOrGuide()){
                    closeIap();
                }else{
                    showExitDialog();
                }
                break;
            // Tapping the month card while it is active buys it; tapping it while it is inactive
            // only selects it.
            case R.id.id_month_sub_item:
                if (monthSkuItem.active){
                    Logger.logEvent("subs_click_month");

                    purchaseMonth();
                }else {
                    // Order matters: the year card copies the month card's old state before the
                    // month card flips. Starting from month false and year true, year becomes
                    // false and month becomes true, so exactly one card stays active.
                    yearSkuItem.setItemActive(monthSkuItem.active);
                    monthSkuItem.setItemActive(!monthSkuItem.active);
                    updateSubsTips();
                }
                break;
            case R.id.id_year_sub_item:
                if (yearSkuItem.active){
                    Logger.logEvent("subs_click_year");

                    purchaseYear();
                }else {
                    // Mirror of the month case: the month card takes the year card's old false,
                    // then the year card flips to true.
                    monthSkuItem.setItemActive(yearSkuItem.active);
                    yearSkuItem.setItemActive(!yearSkuItem.active);
                    updateSubsTips();
                }
                break;
            case R.id.id_get_vip:
                Logger.logEvent( "subs_click_get_premium");

                purchaseSelectedSku();
                break;
            case R.id.id_content_view:
                // Only a tap on the content area itself lands here; taps on child buttons go to
                // their own listeners first.
                loadProducts(false);
                break;
            case R.id.id_free_trial:
                Logger.logEvent("subs_click_free_trial");

                startFreeTrial();
                break;
            case R.id.id_restore:
                restorePurchases();
                break;
            default:
                break;
        }
    }

    /**
     * Feeds the ViewPager seven fixed pages. Each position inflates its own layout, fills its
     * id_tip_view with the app-name title and, in immersive mode, pads the page below the status
     * bar.
     */
    public class IapPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Must match the seven cases in instantiateItem; a larger count reaches the default
            // branch, which throws.
            return 7;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            switch (position){
                case 0:
                    view = LayoutInflater.from(container.getContext()).inflate(2131558701, container, false);
                    break;
                case 1:
                    view = LayoutInflater.from(container.getContext()).inflate(2131558703, container, false);
                    break;
                case 2:
                    view = LayoutInflater.from(container.getContext()).inflate(2131558702, container, false);
                    break;
                case 3:
                    view = LayoutInflater.from(container.getContext()).inflate(2131558705, container, false);
                    break;
                case 4:
                    view = LayoutInflater.from(container.getContext()).inflate(2131558706, container, false);
                    break;
                case 5:
                    view = LayoutInflater.from(container.getContext()).inflate(2131558704, container, false);
                    break;
                case 6:
                    view = LayoutInflater.from(container.getContext()).inflate(2131558707, container, false);
                    break;
                default:
                    throw new RuntimeException("Invalid parameter position = " + position);
            }

            if (view != null){
                // Each page layout must contain id_tip_view, or setText fails here.
                TextView tipView = view.findViewById(R.id.id_tip_view);
                tipView.setText(getString(R.string.iap_page_title, ToastUtils.getAppName()));
            }

            if (immersiveMode){
                view.setPadding(0, ToastUtils.getStatusBarHeight(), 0, 0);
            }

            // The page is added here and removed in destroyItem; isViewFromObject works because
            // the view itself is returned as the page key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        if (exitDialog != null && exitDialog.isShowing()){
            exitDialog.dismiss();
        }
    }
}
