/*
 * Builds a vertical ad panel from the ad_content_dns layout that shows the device's last known IP
 * address and a start button that opens a DNS leak test site in a browser. The IP comes from
 * Prefs, preferring IpInfo over IpApiInfo. The IP row is hidden when neither source has a value.
 * On each click, one of the two sites is picked at random.
 */
package com.norvitix.vpn.ads.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.vpn.ads.R;

import app.prefs.Prefs;
import com.vpncore.lib.common.ip.IpApiInfo;
import com.vpncore.lib.common.ip.IpInfo;

import java.util.Random;

public class AdDnsLayout extends LinearLayout {
    /**
     * Both URLs are public and mutable, and the click handler reads them at click time, so changes
     * made after construction still take effect.
     */
    public String dnsLeakUrl = "https://dnsleak.com/";
    public String dnsLeakTestUrl = "https://dnsleaktest.com/";

    public AdDnsLayout(Context context) {
        super(context, null, 0);
        setupViews(context);
    }

    private void setupViews(Context context) {
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.ad_content_dns, this);

        View tvIPTitle = findViewById(R.id.tvIPTitle);
        TextView tvCurrentIP = (TextView) findViewById(R.id.tvCurrentIP);

        // show the current IP if one is known
        IpInfo ipInfo = Prefs.getIpInfo();
        IpApiInfo ipApiInfo = Prefs.getIpApiInfo();

        String ip = null;
        if (ipInfo != null) {
            ip = ipInfo.ip;
        }

        // Falls back to the IpApiInfo address only when IpInfo is missing or its ip is null or
        // empty.
        if (TextUtils.isEmpty(ip)) {
            if (ipApiInfo != null) {
                ip = ipApiInfo.ip;
            }
        }

        // With no address, both the title and value views are set to GONE, so they take no space
        // in the layout.
        if (TextUtils.isEmpty(ip)) {
            tvCurrentIP.setVisibility(View.GONE);
            tvIPTitle.setVisibility(View.GONE);
        } else {
            tvCurrentIP.setText(ip);
        }


        findViewById(R.id.btnStart).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String url = dnsLeakUrl;

                    // nextInt can be negative, so randomInt % 2 is -1, 0 or 1. Only 0 (even
                    // values, negative ones included) selects dnsLeakTestUrl, which gives roughly
                    // even odds between the two sites.
                    int randomInt = new Random().nextInt();
                    if ((randomInt % 2) == 0) {
                        url = dnsLeakTestUrl;
                    }

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
