/*
 * A selectable row for a yearly product that shows the price text from the SkuDetails and a
 * per-month figure derived from it. formatOnePrice divides the first number in that text by
 * twelve, and formatThreePrice cuts the result to two decimals. setItemActive switches five text
 * views and the selection view together with the flag.
 */
package com.norvitix.vpn.free.proxy.iap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.norvitix.vpn.free.proxy.R;

import f.f.a.k_2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IapSkuItemYear extends LinearLayout {

    public TextView priceText;
    public TextView monthlyPriceText;
    public TextView monthlyLabel;
    public View selectionView;
    public TextView durationText;
    public TextView titleText;

    public void setSkuDetail(SkuDetails skuDetail) {
        this.skuDetail = skuDetail;
        monthlyLabel.setText(getContext().getString(R.string.div_of_months, 36));
        priceText.setText(skuDetail.a());
        k_2.u("sku price = " + skuDetail.a() + " priceAmountMicros = " + skuDetail.b.optLong("price_amount_micros"));
        monthlyPriceText.setText(getContext()
                .getString(R.string.price_subtitle_per_year, formatOnePrice(skuDetail.a())));
    }

    //保留两位小数，并且是向下取整
    private String formatOnePrice(String priceStr) {
        // Commas are removed first so that a grouped amount such as 1,199.88 is matched whole,
        // rather than stopping at the 1.
        boolean contains = priceStr.contains(",");
        if (contains) {
            priceStr = priceStr.replaceAll(",", "");
        }
        // Matches either a number starting with 1 to 9 with an optional fraction, or a value below
        // one with a nonzero digit. For example, 59.99 / 12 = 4.999... becomes 4.99, and that is
        // written in place of the number, so the text around it stays.
        Pattern p = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");
        Matcher m = p.matcher(priceStr);
        if (m.find()) {
            String oriPrice = m.group();
            double priceDou = Double.parseDouble(oriPrice);
            priceDou = priceDou / 12;
            priceStr = m.replaceAll(formatThreePrice(priceDou));
        } else {
            // When no number is found, the per-month value passed to the subtitle is an empty
            // string.
            return "";
        }
        return priceStr;
    }

    private String formatThreePrice(double currentValue) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        // Rounds toward zero, so 4.999 gives 4.99 and not 5.00. The pattern then adds grouping in
        // the default locale, so 24000 / 12 shows as 2,000.00.
        String s = decimalFormat.format(new BigDecimal(currentValue).setScale(2, RoundingMode.DOWN).doubleValue());
        return s;
    }

    public boolean active;
    public SkuDetails skuDetail;

    public IapSkuItemYear(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    private void setupViews(Context context) {
        k_2.u("IapSkuYearItem setupViews");
        LayoutInflater.from(context).inflate(R.layout.item_iap_sku_year, this);

        titleText = findViewById(R.id.tv_history_title);
        durationText = findViewById(R.id.tv_duration);
        priceText = findViewById(R.id.tv_history_country);
        monthlyLabel = findViewById(R.id.tv_price_label);
        monthlyPriceText = findViewById(R.id.tv_price_subtitle);
        selectionView = findViewById(R.id.view_selection);
    }

    public SkuDetails getSkuDetail() {
        return skuDetail;
    }


    public void setItemActive(boolean active) {
        this.active = active;
        titleText.setSelected(active);
        durationText.setSelected(active);
        priceText.setSelected(active);
        monthlyLabel.setSelected(active);
        monthlyPriceText.setSelected(active);
        selectionView.setSelected(active);
    }
}
