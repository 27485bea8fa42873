/*
 * Inflates or binds the connection-failed layout and keeps typed references to its eighteen
 * required views. Both inflate overloads end in bind, which resolves every id in the constructor's
 * parameter order and stops at the first missing one, so a built binding has all eighteen fields
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sfa.R;

/**
 * View binding of activity_conn_failed (the connection-failed screen), written in the form the
 * ViewBinding generator gives.
 */
public final class ActivityConnFailedBinding implements ViewBinding {
    private final View rootView;
    public final TextView actionButton;
    public final ImageView btnClose;
    /**
     * btnUpgrade and trialLayout are plain Views, so their ids may name any widget class; the
     * other sixteen fields need the matching widget type.
     */
    public final View btnUpgrade;
    /**
     * defaultOptionsLayout and regionOptionsLayout must be LinearLayouts or subclasses; for
     * example, a FrameLayout under either id makes bind fail with ClassCastException.
     */
    public final LinearLayout defaultOptionsLayout;
    public final TextView firstOptionButton;
    public final ImageView hintIcon;
    public final ImageView ivAppIcon;
    public final TextView promoButton;
    public final TextView promoDesc;
    public final LinearLayout promoLayout;
    public final LinearLayout regionOptionsLayout;
    public final TextView secondOptionButton;
    /**
     * Each tip has its own id, tips_text1 to tips_text3; there is no list, so a fourth tip needs a
     * new field, constructor parameter and lookup.
     */
    public final TextView tipsText1;
    public final TextView tipsText2;
    public final TextView tipsText3;
    public final View trialLayout;
    public final TextView trialPrice;
    public final TextView tvAppName;

    private ActivityConnFailedBinding(View rootView, TextView actionButton, ImageView btnClose,
            View btnUpgrade, LinearLayout defaultOptionsLayout, TextView firstOptionButton,
            ImageView hintIcon, ImageView ivAppIcon, TextView promoButton, TextView promoDesc,
            LinearLayout promoLayout, LinearLayout regionOptionsLayout, TextView secondOptionButton,
            TextView tipsText1, TextView tipsText2, TextView tipsText3, View trialLayout,
            TextView trialPrice, TextView tvAppName) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.btnClose = btnClose;
        this.btnUpgrade = btnUpgrade;
        this.defaultOptionsLayout = defaultOptionsLayout;
        this.firstOptionButton = firstOptionButton;
        this.hintIcon = hintIcon;
        this.ivAppIcon = ivAppIcon;
        this.promoButton = promoButton;
        this.promoDesc = promoDesc;
        this.promoLayout = promoLayout;
        this.regionOptionsLayout = regionOptionsLayout;
        this.secondOptionButton = secondOptionButton;
        this.tipsText1 = tipsText1;
        this.tipsText2 = tipsText2;
        this.tipsText3 = tipsText3;
        this.trialLayout = trialLayout;
        this.trialPrice = trialPrice;
        this.tvAppName = tvAppName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityConnFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityConnFailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; the parent, when given,
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_conn_failed, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static ActivityConnFailedBinding bind(View rootView) {
        // Arguments follow the constructor's parameter order, which is alphabetical by field name;
        // a lookup put in the wrong slot of the same type still compiles but swaps two views.
        return new ActivityConnFailedBinding(rootView,
                find(rootView, R.id.action_button, "actionButton"),
                find(rootView, R.id.btn_close, "btnClose"),
                find(rootView, R.id.btn_upgrade, "btnUpgrade"),
                find(rootView, R.id.default_options_layout, "defaultOptionsLayout"),
                find(rootView, R.id.first_option_button, "firstOptionButton"),
                find(rootView, R.id.hint_icon, "hintIcon"),
                find(rootView, R.id.iv_app_icon, "ivAppIcon"),
                find(rootView, R.id.promo_button, "promoButton"),
                find(rootView, R.id.promo_desc, "promoDesc"),
                find(rootView, R.id.promo_layout, "promoLayout"),
                find(rootView, R.id.region_options_layout, "regionOptionsLayout"),
                find(rootView, R.id.second_option_button, "secondOptionButton"),
                find(rootView, R.id.tips_text1, "tipsText1"),
                find(rootView, R.id.tips_text2, "tipsText2"),
                find(rootView, R.id.tips_text3, "tipsText3"),
                find(rootView, R.id.trial_layout, "trialLayout"),
                find(rootView, R.id.trial_price, "trialPrice"),
                find(rootView, R.id.tv_app_name, "tvAppName"));
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // A null result becomes an exception naming the field, for example "Missing required view
        // with ID: trialPrice".
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
