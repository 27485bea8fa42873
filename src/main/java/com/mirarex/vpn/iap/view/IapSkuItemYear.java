/*
 * Reuses the weekly row with the yearly layout and subtitle; both overrides run from the base
 * constructor, so they must return constants only.
 */
package com.mirarex.vpn.iap.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mirarex.vpn.iap.R;

/**
 * Yearly subscription row of the paywall.
 */
public class IapSkuItemYear extends IapSkuItemWeek {

    public IapSkuItemYear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_iap_sku_year;
    }

    @Override
    protected int subtitleFormat() {
        return R.string.price_subtitle_per_year;
    }
}
