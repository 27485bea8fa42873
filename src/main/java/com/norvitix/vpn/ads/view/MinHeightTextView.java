/*
 * A text view that, once inflated, posts a task to check its parent's height. The task hides the
 * whole parent when that height is below the ad_native_icon_height dimension, then logs both
 * values through h_2.K. Posting defers the check past inflation, when the parent has no height
 * yet.
 */
package com.norvitix.vpn.ads.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvitix.vpn.ads.R;

import app.vpn.ads.util.h_2;

public class MinHeightTextView extends AppCompatTextView {
    public float minHeight;

    public MinHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        Resources resources = context.getResources();
        // getDimension yields pixels for the current density, which matches the pixel value
        // returned by getHeight().
        minHeight = resources.getDimension(R.dimen.ad_native_icon_height);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        post(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    int height = viewGroup.getHeight();
                    // A height of 0 from a parent not yet laid out also counts as too small.
                    if (height < minHeight) {
                        viewGroup.setVisibility(View.GONE);
                    }
                    // Logged whether or not the parent was hidden, but only when the parent is a
                    // ViewGroup.
                    h_2.K(new StringBuilder("minHeight = ").append(minHeight).append(" parentHeight = ").append(height).toString());
                }
            }
        });
    }
}
