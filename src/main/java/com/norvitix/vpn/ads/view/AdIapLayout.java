/*
 * Builds a vertical panel from ad_content_iap whose button starts an activity through an implicit
 * intent. The action is built by AppUtils.buildAction from the ".IabAction" suffix, and the
 * package is pinned to AppConfig.getPackageName(), so only activities in that package can resolve
 * it.
 */
package com.norvitix.vpn.ads.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norvitix.vpn.ads.R;

import com.vpncore.lib.common.helper.AppUtils;
import com.vpncore.lib.common.util.AppConfig;

public class AdIapLayout extends LinearLayout {
    public AdIapLayout(Context context) {
        super(context, null, 0);
        setupViews(context);
    }

    private void setupViews(Context context) {
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.ad_content_iap, this);

        findViewById(R.id.btnGetPremium).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(AppUtils.buildAction(".IabAction"));
                intent.setPackage(AppConfig.getPackageName());
                getContext().startActivity(intent);
            }
        });

    }
}
