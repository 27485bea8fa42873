/*
 * Promotion view that inflates the in-app-purchase proposal layout as its only child. It checks
 * that the guideline, icon, price and tag views all exist. If one is missing, it throws a
 * NullPointerException naming the first missing id. Outside the layout editor, the view hides
 * itself when the user is VIP or the "key_not_spend" preference is true. That check happens once,
 * at construction, so a later change in VIP state or in the preference does not show or hide an
 * existing view.
 */
package com.norvitix.vpn.free.proxy.iap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.norvitix.vpn.free.proxy.R;

import prefs.Prefs;

import vip.VipState;

/**
 * IAP promotion view
 */
public class IapPromotionView extends FrameLayout {
    public IapPromotionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews(context);
    }

    public IapPromotionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        // Inflated with attachToRoot false and then added, so the child's root layout params are
        // resolved against this FrameLayout.
        View view = LayoutInflater.from(context).inflate(
                R.layout.iap_cta_proposal_view, this, false);
        addView(view);
        // id always holds the view currently being checked. If, for example, the icon is missing,
        // id is still iap_cta_proposal_icon when control drops to the throw.
        int id = R.id.iap_cta_proposal_guideline;
        if (((Guideline) ViewBindings.findChildViewById(view, R.id.iap_cta_proposal_guideline)) != null) {
            id = R.id.iap_cta_proposal_icon;
            if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iap_cta_proposal_icon)) != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.iap_cta_proposal_price;
                if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.iap_cta_proposal_price)) != null) {
                    id = R.id.iap_cta_proposal_tag;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.iap_cta_proposal_tag)) != null) {
                        //视图生成成功
                        if (isInEditMode()) {
                            // In the layout editor preview the method stops here, so no preference
                            // or VIP state is read.
                            return;
                        }
                        boolean notSpend = Prefs.getBoolean("key_not_spend");
                        if (VipState.getInstance().isVip() || notSpend) {
                            // Only ever hides. When neither condition holds, the visibility set by
                            // the layout or caller stays as it is.
                            setVisibility(View.GONE);
                        }
                        return;
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form, which makes the error show
        // exactly which required view was absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
