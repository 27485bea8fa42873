/*
 * Builds a vertical panel from ad_content_share whose share button hands the hosting Activity to
 * h_2.a0.
 */
package com.norvitix.vpn.ads.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norvitix.vpn.ads.R;

import app.vpn.ads.util.h_2;

public class AdShareLayout extends LinearLayout {
    public AdShareLayout(Context context) {
        super(context, null, 0);
        setupViews(context);
    }

    private void setupViews(Context context) {
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.ad_content_share, this);

        findViewById(R.id.btnShare).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // The context is passed on only when it is an Activity; any other context, such as
                // an application context, makes the click do nothing.
                if (context instanceof Activity) {
                    h_2.a0((Activity) context);
                }
            }
        });

    }
}
