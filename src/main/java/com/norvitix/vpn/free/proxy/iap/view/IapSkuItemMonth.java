/*
 * A selectable row for one billing product that inflates its own layout, keeps the SkuDetails it
 * is given and fills two text views from it. setItemActive changes the active flag and the
 * selected state of all four text views together, so styling in the layout that depends on state
 * follows the flag.
 */
package com.norvitix.vpn.free.proxy.iap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.norvitix.vpn.free.proxy.R;

public class IapSkuItemMonth extends LinearLayout {

    public TextView priceText;
    public TextView priceSubtitleText;
    public TextView durationText;
    public TextView titleText;

    public boolean active;
    public SkuDetails skuDetail;

    public IapSkuItemMonth(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_iap_sku_month, this);

        titleText = findViewById(R.id.tv_history_title);
        durationText = findViewById(R.id.tv_duration);
        priceText = findViewById(R.id.tv_history_country);
        priceSubtitleText = findViewById(R.id.tv_price_subtitle);
    }

    public SkuDetails getSkuDetail() {
        return skuDetail;
    }

    /**
     * All four text views get the same selected state as the flag, so none of them can show a
     * different state from the row.
     */
    public void setItemActive(boolean active) {
        this.active = active;
        titleText.setSelected(active);
        durationText.setSelected(active);
        priceText.setSelected(active);
        priceSubtitleText.setSelected(active);
    }

    /**
     * skuDetail must not be null, because it is read at once; the same value fills both the price
     * view and the formatted subtitle.
     */
    public void setSkuDetail(SkuDetails skuDetail) {
        this.skuDetail = skuDetail;
        this.priceText.setText(skuDetail.a());
        this.priceSubtitleText.setText(getContext()
                .getString(R.string.price_subtitle_per_year, skuDetail.a()));
    }
}
