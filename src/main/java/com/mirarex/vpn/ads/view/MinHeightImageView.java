/*
 * An image view that reads a minimum height from the ad_native_icon_height dimension. Once
 * inflation finishes, it posts a GlobalActionRunnable holding itself.
 */
package com.mirarex.vpn.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mirarex.vpn.ads.R;

import app.dispatch2.GlobalActionRunnable;

public class MinHeightImageView extends AppCompatImageView {

    /** Default value the click/runnable dispatchers read when they handle this view. */
    public static final int defaultValue = 0;


    public float minHeight;

    public MinHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MinHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        // getDimension returns pixels as a float, already scaled for the screen density.
        minHeight = context.getResources().getDimension(R.dimen.ad_native_icon_height);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Posting puts the runnable on the view's message queue, so it runs after onFinishInflate
        // has returned.
        post(new GlobalActionRunnable(this, 9));
    }
}
