/*
 * Year product card: inflates its layout, then shows the yearly price, the percentage saved
 * against twelve monthly payments and the yearly price spread over twelve months.
 * bindYearSkuDetails therefore needs both sets of details. setItemActive keeps the active flag and
 * all six child views in step, and IapActivity reads active to choose the year product.
 */
package com.norvitix.vpn.free.proxy.iap;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvitix.vpn.free.proxy.R;

import com.anjlab.android.iab.v3.SkuDetails;
import logger.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;

public class IapSkuItemYear extends LinearLayout {
    public TextView titleView;
    public TextView descView;
    public TextView priceView;
    public TextView discountView;
    public TextView periodView;
    public View badgeView;

    public boolean active;

    public IapSkuItemYear(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    private void setupViews(Context context) {
        Logger.log( "IapSkuYearItem setupViews");
        LayoutInflater.from(context).inflate(2131558570, this);

        titleView = findViewById(R.id.id_sku_title);
        descView = findViewById(R.id.id_sku_desc);
        priceView = findViewById(R.id.id_sku_price);
        discountView = findViewById(R.id.id_save_desc);
        periodView = findViewById(R.id.id_sku_price_period);
        badgeView = findViewById(R.id.id_best_choice_view);
    }

    // Shows the yearly price, the saving against twelve monthly payments and the per-month price
    public void bindYearSkuDetails(SkuDetails yearSkuDetails, SkuDetails monthSkuDetails){
        double monthPrice = monthSkuDetails.priceValue;
        // Example: a monthly price of 4.99 gives a total of 59.88; with a year price of 29.99 the
        // saving is 29.89, the ratio is about 0.499, and the label shows 50 percent.
        float monthYearTotalPrice = (float) (monthPrice * 12.0);
        float discountPrice = (float) (monthYearTotalPrice - yearSkuDetails.priceValue * 1.0);
        // A zero monthly price makes the total zero. With a positive year price the ratio is
        // negative infinity and Math.round returns Integer.MIN_VALUE; with a zero year price it is
        // NaN and Math.round returns 0.
        float discount = discountPrice / monthYearTotalPrice;
        Logger.log("monthYearTotalPrice = " + monthYearTotalPrice + " discountPrice = " + discountPrice + " discount = " + discount + " currency = "
                + yearSkuDetails.currency + " priceText = " + yearSkuDetails.priceText);
        int percent = Math.round(discount * 100.0F);
        discountView.setText(getContext().getString(R.string.iap_save_percent, Integer.valueOf(percent)));
        priceView.setText(yearSkuDetails.priceText);
        // The per-month figure is truncated, not rounded: 29.99 / 12 = 2.4991... becomes 2.49.
        double pricePerMonth = yearSkuDetails.priceValue / 12.0;
        BigDecimal decimal = new BigDecimal(pricePerMonth).setScale(2, RoundingMode.DOWN);
        try {
            // Currency.getInstance throws for a null value or a code that is not ISO 4217; the
            // catch then shows the bare number without a symbol.
            Currency currency = Currency.getInstance(yearSkuDetails.currency);
            periodView.setText(getContext().getString(R.string.iap_per_month,
                    TextUtils.concat(currency.getSymbol(), String.valueOf(decimal.doubleValue()))));
        } catch (Exception e) {
            e.printStackTrace();
            String price = String.valueOf(decimal.doubleValue());
            periodView.setText(getContext().getString(R.string.iap_per_month, price));
        }
    }

    public void setItemActive(boolean active){
        this.active = active;
        titleView.setSelected(active);
        descView.setSelected(active);
        priceView.setSelected(active);
        discountView.setSelected(active);
        periodView.setSelected(active);
        badgeView.setSelected(active);
    }
}
