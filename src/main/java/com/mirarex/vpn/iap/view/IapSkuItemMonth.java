/*
 * Reuses the weekly row, changing only its layout and subtitle string; the base constructor calls
 * these overrides, so they must not read this class's fields.
 */
package com.mirarex.vpn.iap.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mirarex.vpn.iap.R;

/**
 * Monthly subscription row of the paywall.
 */
public class IapSkuItemMonth extends IapSkuItemWeek {

    public IapSkuItemMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_iap_sku_month;
    }

    @Override
    protected int subtitleFormat() {
        return R.string.price_subtitle_per_month;
    }
}
