/*
 * An image view that, once inflated, checks its parent's height and hides the whole parent when it
 * is below the ad_native_icon_height dimension. The check is posted to the view's message queue,
 * so it runs later rather than during inflation, when the parent has no height yet.
 */
package com.norvitix.vpn.ads.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvitix.vpn.ads.R;

public class MinHeightImageView extends AppCompatImageView {
    public float minHeight;

    public MinHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        Resources resources = context.getResources();
        // getDimension returns pixels for the current density, which matches the pixel value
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
                    // A parent height of 0, as when the parent has not been laid out, also counts
                    // as too small and hides it.
                    if (height < minHeight) {
                        viewGroup.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
