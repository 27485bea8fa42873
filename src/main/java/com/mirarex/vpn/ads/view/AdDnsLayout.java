/*
 * Inflates a vertical content block that shows the device's current IP and a start button. Clicks
 * on the button go to ClickRouter together with this view.
 */
package com.mirarex.vpn.ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.ClickRouter;

import com.mirarex.vpn.ads.R;
import com.mirarex.vpn.base.bean.IPApiBean;
import com.mirarex.vpn.base.bean.IPBean;

import region.RegionUtils;

public class AdDnsLayout extends LinearLayout {

    /** Default value the click/runnable dispatchers read when they handle this view. */
    public static final int defaultValue = 0;


    /**
     * This is the only constructor, and setupViews runs inside it, so the children and their texts
     * exist as soon as the view is created.
     */
    public AdDnsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ad_content_dns, this);
        View tvIPTitle = findViewById(R.id.tvIPTitle);
        TextView tvIP = findViewById(R.id.tvCurrentIP);
        IPBean ipBean = RegionUtils.getIpBean();
        IPApiBean ipApiBean = RegionUtils.getIpApiBean();
        // The IP comes from the IPBean first. It falls back to the IPApiBean query when the IPBean
        // is missing or has an empty IP.
        String ip = null;
        if (ipBean != null) {
            ip = ipBean.getIp();
        }
        if (TextUtils.isEmpty(ip) && ipApiBean != null) {
            ip = ipApiBean.getQuery();
        }
        // With no IP from either source, the value and its title are both hidden rather than left
        // blank.
        if (TextUtils.isEmpty(ip)) {
            tvIP.setVisibility(GONE);
            tvIPTitle.setVisibility(GONE);
        } else {
            tvIP.setText(ip);
        }

        View btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new ClickRouter(this, 21));
    }
}
