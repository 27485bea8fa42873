/*
 * Inflates the vertical premium-offer content block and routes clicks on its premium button to
 * ClickRouter together with this view.
 */
package com.mirarex.vpn.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.ClickRouter;

import com.mirarex.vpn.ads.R;

public class AdIapLayout extends LinearLayout {

    /** Default value the click/runnable dispatchers read when they handle this view. */
    public static final int defaultValue = 0;


    /**
     * setupViews runs in the constructor, so the button and its listener exist once the view is
     * created.
     */
    public AdIapLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ad_content_iap, this);
        View btnGetPremium = findViewById(R.id.btnGetPremium);
        btnGetPremium.setOnClickListener(new ClickRouter(this, 22));
    }
}
