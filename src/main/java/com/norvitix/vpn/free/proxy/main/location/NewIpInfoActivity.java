/*
 * Shows geolocation details for a server IP, or for the caller's own address when none is passed,
 * by enqueuing lookups at two public IP services and showing whichever response parses first.
 * initViews binds the views and sets up the toolbar, the map button and an embedded Google Maps
 * WebView, then calls loadIpInfo. Both request callbacks share dataLoaded and pendingRequests. The
 * first successful parse fills the location fields and calls showLocationInfo, which sets
 * dataLoaded so the later response is ignored. The menu's more action clears dataLoaded and runs
 * both lookups again.
 */
package com.norvitix.vpn.free.proxy.main.location;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.view.progressbar.SmoothProgressBar;

import app.flag.CountryFlags;
import app.net.http.callback.ApiResult;
import app.net.http.callback.ResultCallback;
import com.mirarex.vpn.base.bean.IPApiBean;
import com.mirarex.vpn.base.bean.IPBean;
import json.JsonParser;
import logger.Logger;
import progress.ProgressState;
import util.ToastUtils;

import java.util.Locale;

public class NewIpInfoActivity extends BaseActivity {

    public SmoothProgressBar progressBar;
    public TextView ipView;
    public TextView countryView;
    public TextView cityView;
    public TextView regionView;
    public TextView latitudeView;
    public TextView longitudeView;
    public ImageView flagView;
    public View mapButton;
    public WebView mapView;

    /**
     * Set by showLocationInfo and checked by both onSuccess handlers, so only the first parsed
     * response is applied; the refresh action clears it.
     */
    public boolean dataLoaded;
    /**
     * Lookups still outstanding from the latest loadIpInfo; each onFinish decrements it.
     */
    private int pendingRequests;
    public String countryCode;
    public String city;
    public String region;
    /**
     * Position in "lat,lon" form; it centers the web map and feeds the geo: URI, and while it is
     * empty the map button does nothing.
     */
    public String location;
    public String latitude;
    public String longitude;
    /**
     * Starts as the intent extra (possibly null, meaning look up the caller's own address), then
     * is overwritten by the IP a response reports, so a refresh queries that resolved address.
     */
    public String serverIp;
    public boolean showCloseAd;

    /**
     * Sets dataLoaded first, then centers the map on location at zoom 12, or loads it without a
     * center when location is empty. The country name lookup maps "PO" to "PL" before reading
     * countryNames.
     */
    public static void showLocationInfo(NewIpInfoActivity activity) {
        activity.dataLoaded = true;
        String url;
        if (!TextUtils.isEmpty(activity.location)) {
            url = String.format(Locale.ENGLISH,"https://www.google.com/maps/@?api=1&map_action=map&center=%s&zoom=12", activity.location);
        } else {
            url = "https://www.google.com/maps/@?api=1&map_action=map&zoom=12";
        }
        Logger.log("url = " + url);
        activity.mapView.loadUrl(url);
        activity.ipView.setText(activity.serverIp);
        String cc = activity.countryCode;
        if (TextUtils.equals(cc, "PO")) {
            cc = "PL";
        }
        Bitmap flag = ToastUtils.getBitmap(CountryFlags.getFlagResource(activity.countryCode));
        String country = (String) CountryFlags.countryNames.get(cc);
        activity.flagView.setImageBitmap(flag);
        activity.countryView.setText(country);
        activity.cityView.setText(activity.city);
        activity.regionView.setText(activity.region);
        activity.latitudeView.setText(activity.latitude);
        activity.longitudeView.setText(activity.longitude);
    }

    /**
     * Marks the bar's draw state inactive, resets its progress to 0 and removes the bar from
     * layout.
     */
    public static void hideProgress(NewIpInfoActivity activity) {
        ProgressState drawState = activity.progressBar.getState();
        drawState.active = false;
        drawState.progress = 0;
        activity.progressBar.setVisibility(View.GONE);
    }

    public NewIpInfoActivity() {
        super(R.layout.activity_new_ip_info);
    }

    @Override
    public void initViews() {
        serverIp = getIntent().getStringExtra("key_server_ip");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(v -> finish());
        showCloseAd = getIntent().getBooleanExtra("key_extra_show_close_ad", false);

        progressBar = findViewById(R.id.progress);

        flagView = findViewById(R.id.iv_flag);
        ipView = findViewById(R.id.tv_ip);
        latitudeView = findViewById(R.id.tv_latitude);
        longitudeView = findViewById(R.id.tv_longitude);
        cityView = findViewById(R.id.tv_city);
        regionView = findViewById(R.id.tv_region);
        countryView = findViewById(R.id.tv_country);
        mapButton = findViewById(R.id.btn_map);
        // Opens the looked-up position ("lat,lon") in Google Maps, once there is one.
        mapButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(location)) {
                return;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + location)).setPackage("com.google.android.apps.maps"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The click handler targets the Google Maps package, so the button is hidden when that app
        // is not installed.
        if (!ToastUtils.isAppInstalled("com.google.android.apps.maps")) {
            mapButton.setVisibility(View.GONE);
        }
        mapView = findViewById(R.id.wv_map);
        // The Google Maps web page relies on JavaScript.
        mapView.getSettings().setJavaScriptEnabled(true);
        mapView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mapView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // An uncentered map shows until a lookup succeeds and showLocationInfo reloads it with a
        // center.
        mapView.loadUrl("https://www.google.com/maps/@?api=1&map_action=map");
        loadIpInfo();
    }

    public final void loadIpInfo() {
        // Each request's onFinish hides the progress bar once some response has been shown. If
        // neither parse succeeds, the last request to finish hides it.
        pendingRequests = 2;
        // ipinfo.io lookup: with no serverIp it asks for the caller's own address, otherwise it
        // uses the per-IP path.
        Logger.request(TextUtils.isEmpty(serverIp) ? "https://ipinfo.io/json" : String.format(Locale.ENGLISH, "https://ipinfo.io/%s/json", serverIp)).enqueue(new ResultCallback<String>() {

            @Override
            public void onFinish() {
                pendingRequests--;
                if (dataLoaded || pendingRequests <= 0) hideProgress(NewIpInfoActivity.this);
            }

            @Override
            public void onSuccess(ApiResult<String, String> result) {
                String content = result.body;
                Logger.log("ipinfo load success = " + content);
                try {
                    if (!dataLoaded) {
                        IPBean ipInfo = JsonParser.fromJson(IPBean.class, content);
                        serverIp = ipInfo.getIp();
                        city = ipInfo.getCity();
                        countryCode = ipInfo.getCountry();
                        region = ipInfo.getRegion();
                        location = ipInfo.getLoc();
                        // loc arrives as "lat,lon", so "48.85,2.35" gives latitude "48.85" and
                        // longitude "2.35". Without a comma, indexing [1] throws, the catch below
                        // swallows it, and because dataLoaded stays false the other response can
                        // still be applied.
                        String[] coordinate = location.split(",");
                        latitude = coordinate[0];
                        longitude = coordinate[1];
                        showLocationInfo(NewIpInfoActivity.this);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // ip-api.com lookup, with the same rule: own address when serverIp is empty, else the
        // given IP.
        Logger.request(TextUtils.isEmpty(serverIp) ? "https://ip-api.com/json" : String.format(Locale.ENGLISH, "https://ip-api.com/json/%s", serverIp)).enqueue(new ResultCallback<String>() {

            @Override
            public void onFinish() {
                pendingRequests--;
                if (dataLoaded || pendingRequests <= 0) hideProgress(NewIpInfoActivity.this);
            }

            @Override
            public void onSuccess(ApiResult<String, String> result) {
                String content = result.body;
                Logger.log("ipapi load success = " + content);
                try {
                    if (!dataLoaded) {
                        IPApiBean ipInfo = JsonParser.fromJson(IPApiBean.class, content);
                        serverIp = ipInfo.getQuery();
                        city = ipInfo.getCity();
                        countryCode = ipInfo.getCountryCode();
                        region = ipInfo.getRegionName();
                        // Builds location in the same "lat,lon" form from the numeric fields, so
                        // the map and the geo button behave alike for either source.
                        location = ipInfo.getLat() + "," + ipInfo.getLon();
                        latitude = String.valueOf(ipInfo.getLat());
                        longitude = String.valueOf(ipInfo.getLon());
                        showLocationInfo(NewIpInfoActivity.this);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clearing dataLoaded lets the next successful response be applied again; true is returned
        // for every item, so each selection is consumed here.
        if (item.getItemId() == R.id.action_more) {
            dataLoaded = false;
            loadIpInfo();
        }
        return true;
    }
}
