/*
 * Month product card: inflates its layout, shows the monthly price text and toggles a selected
 * look. IapActivity reads active to decide which product its buttons buy, and changes it only
 * through setItemActive.
 */
package com.norvitix.vpn.free.proxy.iap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvitix.vpn.free.proxy.R;

import com.anjlab.android.iab.v3.SkuDetails;

public class IapSkuItemMonth extends LinearLayout {

    public TextView titleView;
    public TextView descView;
    public TextView priceView;
    public TextView periodView;

    public boolean active;

    public IapSkuItemMonth(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(2131558569, this);

        titleView = findViewById(R.id.id_sku_title);
        descView = findViewById(R.id.id_sku_desc);
        priceView = findViewById(R.id.id_sku_price);
        periodView = findViewById(R.id.id_sku_price_period);
    }

    /**
     * The same skuDetails.priceText value fills both the price and the period text.
     */
    public void bindSku(SkuDetails skuDetails){
        priceView.setText(skuDetails.priceText);
        periodView.setText(getContext().getString(R.string.iap_per_month, skuDetails.priceText));
    }

    /**
     * Keeps the active flag and the selected state of all four text views in step, so the card's
     * look matches the product that purchases will use.
     */
    public void setItemActive(boolean active){
        this.active = active;
        titleView.setSelected(active);
        descView.setSelected(active);
        priceView.setSelected(active);
        periodView.setSelected(active);
    }
}
