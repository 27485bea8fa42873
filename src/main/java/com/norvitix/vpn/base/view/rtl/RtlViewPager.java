package com.norvitix.vpn.base.view.rtl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the guide and tutorial screens; they set its layout direction from the locale.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
