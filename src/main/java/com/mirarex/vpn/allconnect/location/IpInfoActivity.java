/*
 * Shows where an IP address is located, using the server IP passed in the launching intent or,
 * when none is given, the address the requests come from. loadIpInfo sends the same lookup to
 * ip-api.com and to ipinfo.io at the same time. Whichever answer is parsed first fills the shared
 * fields and hands them to showLocation on the UI thread. showLocation then sets resolved, so any
 * answer that arrives after that is logged but not applied. It also centres the embedded Google
 * Maps page on the result and fills the text views. The toolbar's refresh item clears resolved and
 * runs both lookups again.
 */
package com.mirarex.vpn.allconnect.location;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.mirarex.vpn.allconnect.R;
import com.mirarex.vpn.base.BaseActivity;
import com.mirarex.vpn.base.bean.IPApiBean;
import com.mirarex.vpn.base.bean.IPBean;

import app.flag.CountryFlags;
import app.http.HttpClientProvider;
import json.JsonParser;
import logger.Logger;
import util.ToastUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class IpInfoActivity extends BaseActivity {
    public WebView webView;
    public ImageView flagImage;
    public TextView ipText;
    public TextView latText;
    public TextView lngText;
    public TextView cityText;
    public TextView regionText;
    public TextView countryText;
    public TextView postalText;
    public FrameLayout adContainer;

    /**
     * One client shared with the rest of the app, used for both lookups.
     */
    public final OkHttpClient httpClient = HttpClientProvider.getClient();
    /**
     * Starts as the IP from the intent and is overwritten by the address the answering service
     * reports.
     */
    public String ip;
    public String countryCode;
    public String city;
    public String region;
    public String latitude;
    public String longitude;
    /**
     * Holds "lat,lon", for example "52.52,13.4". Both the geo: intent and the map centre use it,
     * and the overlay click does nothing while it is empty.
     */
    public String location;
    /**
     * Set only by showLocation. While it is true, lookup answers are not parsed.
     */
    public boolean resolved;
    public View maskView;

    public IpInfoActivity() {
        super(R.layout.activity_ip_info);
    }

    @Override
    public final void initViews() {
        ip = getIntent().getStringExtra("key_server_ip");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(v -> finish());
        flagImage = findViewById(R.id.ivCountryFlag);
        ipText = findViewById(R.id.tvIP);
        latText = findViewById(R.id.tvLat);
        lngText = findViewById(R.id.tvLng);
        cityText = findViewById(R.id.tvCity);
        regionText = findViewById(R.id.tvRegion);
        countryText = (TextView)findViewById(R.id.tvCountry);
        postalText = findViewById(R.id.tvPostal);
        adContainer = findViewById(R.id.adContainer);
        maskView = findViewById(R.id.maskView);
        // The overlay opens the looked-up position ("lat,lon") in Google Maps, once there is one.
        maskView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(location)) {
                return;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + location)).setPackage("com.google.android.apps.maps"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The map intent is tied to the Google Maps package, so the overlay is hidden when that
        // app is not installed.
        if (!ToastUtils.isAppInstalled("com.google.android.apps.maps")) {
            maskView.setVisibility(View.GONE);
        }
        webView = findViewById(R.id.webView);
        // The Google Maps web page needs JavaScript to render.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new IpInfoWebViewClient());
        webView.setWebChromeClient(new IpInfoWebChromeClient());
        // Loads an uncentred map first, so something is on screen while the lookups run.
        webView.loadUrl("https://www.google.com/maps/@?api=1&map_action=map");

        loadIpInfo();
    }

    /**
     * Sends both lookups without waiting for either. Each callback writes the same fields, and the
     * first one to be parsed wins.
     */
    public final void loadIpInfo() {
        String ipapiUrl;
        // With no IP, the bare endpoint is used, and the service reports on the caller's own
        // address.
        if (!TextUtils.isEmpty(ip)) {
            ipapiUrl = String.format(Locale.ENGLISH, "http://ip-api.com/json/%s", ip);
        } else {
            ipapiUrl = "http://ip-api.com/json";
        }
        // Replaces any User-Agent header with the provider's value, so exactly one is sent.
        Request ipapiRequest = new Request.Builder()
                .url(ipapiUrl)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", HttpClientProvider.getUserAgent())
                .build();
        httpClient.newCall(ipapiRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A null body throws here. The catch below absorbs it, so no fields change.
                    String jsonData = Objects.requireNonNull(response.body()).string();
                    Logger.log("ipapi load success = " + jsonData);
                    if (!resolved) {
                        IPApiBean ipBean = JsonParser.fromJson(IPApiBean.class, jsonData);
                        ip = ipBean.getQuery();
                        city = ipBean.getCity();
                        countryCode = ipBean.getCountryCode();
                        region = ipBean.getRegionName();
                        // ip-api.com returns latitude and longitude separately, so they are joined
                        // into the same "lat,lon" form that ipinfo.io returns.
                        location = ipBean.getLat() + "," + ipBean.getLon();
                        latitude = String.valueOf(ipBean.getLat());
                        longitude = String.valueOf(ipBean.getLon());
                        // OkHttp runs callbacks on a background thread, so the view updates are
                        // posted to the UI thread.
                        runOnUiThread(() -> showLocation(IpInfoActivity.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        String ipinfoUrl;
        if (!TextUtils.isEmpty(ip)) {
            ipinfoUrl = String.format(Locale.ENGLISH, "http://ipinfo.io/%s/json", ip);
        } else {
            ipinfoUrl = "http://ipinfo.io/json";
        }
        Request ipinfoRequest = new Request.Builder()
                .url(ipinfoUrl)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", HttpClientProvider.getUserAgent())
                .build();
        httpClient.newCall(ipinfoRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String jsonData = Objects.requireNonNull(response.body()).string();
                    Logger.log("ipinfo load success = " + jsonData);
                    if (!resolved) {
                        IPBean ipBean = JsonParser.fromJson(IPBean.class, jsonData);
                        ip = ipBean.getIp();
                        city = ipBean.getCity();
                        countryCode = ipBean.getCountry();
                        region = ipBean.getRegion();
                        location = ipBean.getLoc();
                        // ipinfo.io gives "loc" as "lat,lon", for example "48.85,2.35", which
                        // becomes latitude "48.85" and longitude "2.35". A value without a comma
                        // throws on ll[1], and the catch leaves the screen as it was.
                        String[] ll = ipBean.getLoc().split(",");
                        latitude = ll[0];
                        longitude = ll[1];
                        runOnUiThread(() -> showLocation(IpInfoActivity.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the UI thread. It marks the lookup as resolved before touching the views, so later
     * answers are ignored until the next refresh.
     */
    public static void showLocation(IpInfoActivity activity) {
        activity.resolved = true;
        // For example, a location of "52.52,13.4" produces "...&center=52.52,13.4&zoom=12".
        String url = String.format(Locale.ENGLISH, "https://www.google.com/maps/@?api=1&map_action=map" +
                "&center=%s&zoom=12", activity.location);
        Logger.log("url = " + url);
        activity.webView.loadUrl(url);
        activity.ipText.setText(activity.ip);
        // The flag is looked up with the code exactly as received. Only the country-name lookup
        // below uses the remapped code.
        Bitmap flagBitmap = ToastUtils.getBitmap(CountryFlags.getFlagResource(activity.countryCode));
        String countryCode = activity.countryCode;
        if (TextUtils.equals(countryCode, "PO")) {
            countryCode = "PL";
        }
        String countryName = (String) CountryFlags.countryNames.get(countryCode);
        activity.flagImage.setImageBitmap(flagBitmap);
        activity.countryText.setText(countryName);
        // Neither lookup stores a postal code, so the field is always cleared.
        activity.postalText.setText(null);
        activity.cityText.setText(activity.city);
        activity.regionText.setText(activity.region);
        activity.latText.setText(activity.latitude);
        activity.lngText.setText(activity.longitude);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_server_menu, menu);
        // Returning true makes the toolbar show the refresh menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Repeats both requests; the first result to arrive is shown again.
        if (item.getItemId() == R.id.refresh) {
            resolved = false;
            loadIpInfo();
        }
        // Reports every item as handled, including items other than refresh.
        return true;
    }
}
