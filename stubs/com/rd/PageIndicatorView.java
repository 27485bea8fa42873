// Stand-in for com.rd.PageIndicatorView of the PageIndicatorView library (not on Maven Central):
// the members TutorialActivity calls.
package com.rd;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.draw.data.RtlMode;

/** A row of count dots; the selected one is opaque. */
public class PageIndicatorView extends LinearLayout {

    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The stub reads none of the library's piv_ attributes from attrs, so the look is fixed: 8 dp
     * white dots, with the unselected ones at 40% alpha.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFFFFFF);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
        setSelection(selection);
    }

    public int getCount() {
        return getChildCount();
    }

    public void setSelection(int position) {
        selection = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    public int getSelection() {
        return selection;
    }

    public void setRtlMode(RtlMode mode) {
        setLayoutDirection(mode == RtlMode.On ? LAYOUT_DIRECTION_RTL
                : mode == RtlMode.Off ? LAYOUT_DIRECTION_LTR : LAYOUT_DIRECTION_INHERIT);
    }
}
