package com.mirarex.vpn.iap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.mirarex.vpn.iap.R;

import offer.ProductUtils;

/**
 * Weekly subscription row of the paywall (base of the monthly and yearly rows). Price fields stay
 * empty until setSkuDetail is called; the active row is shown selected.
 */
public class IapSkuItemWeek extends LinearLayout {

    public TextView priceText;
    public TextView priceSubtitleText;
    public TextView durationText;
    public TextView titleText;

    public boolean itemActive;
    public ProductDetails skuDetail;

    public IapSkuItemWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(layoutId(), this);
        titleText = findViewById(R.id.tv_history_title);
        durationText = findViewById(R.id.tv_duration);
        priceText = findViewById(R.id.tv_history_country);
        priceSubtitleText = findViewById(R.id.tv_price_subtitle);
    }

    protected int layoutId() {
        return R.layout.item_iap_sku_week;
    }

    /** The subtitle under the price, e.g. "… per week"; gets the formatted price. */
    protected int subtitleFormat() {
        return R.string.price_subtitle_per_week;
    }

    public ProductDetails getSkuDetail() {
        return skuDetail;
    }

    /**
     * The selected state drives each text's styling, so all four views are toggled together.
     */
    public void setItemActive(boolean active) {
        this.itemActive = active;
        titleText.setSelected(active);
        durationText.setSelected(active);
        priceText.setSelected(active);
        priceSubtitleText.setSelected(active);
    }

    public void setSkuDetail(ProductDetails skuDetail) {
        this.skuDetail = skuDetail;
        String price = ProductUtils.getFormattedPrice(skuDetail);
        priceText.setText(price);
        priceSubtitleText.setText(getContext().getString(subtitleFormat(), price));
    }
}
