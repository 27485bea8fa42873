/*
 * Shows geolocation details for an IP address together with a map. initViews takes an optional
 * server IP from the launching intent, loads a default map page in a WebView and calls
 * fetchIpInfo. fetchIpInfo fires two asynchronous lookups, one to ip-api.com and one to ipinfo.io,
 * through a shared OkHttp client. Each callback parses its JSON into the shared fields on a
 * background thread and posts updateViews to the UI thread. updateViews sets isLocationShown, so
 * any response checked after that is dropped, and the refresh menu item clears the flag and
 * repeats both lookups.
 */
package com.norvitix.vpn.allconnect.location;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.b0_2;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.d0_2;

import com.google.android.gms.internal.ads.cb_2;
import com.norvitix.vpn.allconnect.R;
import com.mirarex.vpn.base.BaseActivity;

import hd.MaskViewClickListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import xd.AdsHolder;
import af.HttpUtil;
import k8.JsonParser;
import kf.FlagUtil;
import p4.IpInfoParser;
import ve.IpData;
import se.MmkvStore;
import ze.AppConstants;
import zd.ToolbarBackListener;

public class IpInfoActivity extends BaseActivity {

    public static final int IP_INFO_DEFAULT = 0;

    /**
     * Null or empty means the lookups use the caller's own public address. After a response is
     * applied, this holds the IP the service returned, so a refresh queries that address
     * explicitly.
     */
    public String serverIp;

    /**
     * Written only by updateViews on the UI thread and read by the callbacks on OkHttp threads.
     * Whichever result reaches updateViews first wins; a response checked after that returns
     * early.
     */
    public boolean isLocationShown;

    public WebView webView;

    public FrameLayout adContainer;

    /**
     * Filled from whichever response is applied. coordinates holds the "lat,lng" pair that goes
     * into the map URL.
     */
    public String coordinates, lat, lng;

    public String city;

    public String region;

    public String countryCode;

    public TextView ipText;

    public TextView cityText;

    public TextView latText;

    public TextView lngText;

    public TextView regionText;

    public TextView countryText;

    public TextView postalText;

    public ImageView countryFlag;

    public View maskView;

    /**
     * One client serves both lookup requests and every refresh.
     */
    public final OkHttpClient httpClient = HttpUtil.newClient();

    public IpInfoActivity() {
        super(R.layout.activity_ip_info);
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_server_menu, menu);
        return true;
    }

    /**
     * Clearing the flag first lets the new responses through. The method returns true for every
     * item, including ones other than refresh.
     */
    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            isLocationShown = false;
            fetchIpInfo();
        }
        return true;
    }

    @Override public final void initViews() {
        Intent intent = getIntent();
        // When the extra is absent, serverIp is null and both lookups fall back to the caller's
        // own address.
        serverIp = intent.getStringExtra("key_server_ip");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this, 1));
        countryFlag = findViewById(R.id.ivCountryFlag);
        ipText = findViewById(R.id.tvIP);
        latText = findViewById(R.id.tvLat);
        lngText = findViewById(R.id.tvLng);
        cityText = findViewById(R.id.tvCity);
        regionText = findViewById(R.id.tvRegion);
        countryText = findViewById(R.id.tvCountry);
        postalText = findViewById(R.id.tvPostal);
        adContainer = findViewById(R.id.adContainer);
        maskView = findViewById(R.id.maskView);
        maskView.setOnClickListener(new MaskViewClickListener(this, 2));
        // The mask over the map is hidden when the Google Maps app package is not installed.
        if (!AppConstants.isPackageInstalled("com.google.android.apps.maps")) {
            maskView.setVisibility(View.GONE);
        }
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript is turned on because the map page loaded below needs it.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new IpInfoWebViewClient());
        webView.setWebChromeClient(new IpInfoWebChromeClient());
        // This first map has no center. updateViews replaces it once coordinates are known.
        webView.loadUrl("https://www.google.com/maps/@?api=1&map_action=map");
        fetchIpInfo();
        try {
            // Ads show unless key_show_ads is stored false; the default is true. The whole ad
            // setup sits in a try block, so a failure here leaves the rest of the screen working.
            boolean showAds = MmkvStore.getBoolean("key_show_ads", true);
            if (showAds) {
                adContainer.setVisibility(View.VISIBLE);
                d0_2 fragmentManager = obtainFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                AdsHolder mainAdsFragment = AdsHolder.newInstance();
                transaction.b = R.anim.fab_slide_in_from_right_acc_dec;
                transaction.c = R.anim.fab_slide_out_to_left_acc_dec;
                transaction.d = 0;
                transaction.e = 0;
                transaction.f(mainAdsFragment, R.id.adContainer);
                transaction.j(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and enqueues both requests without waiting, so the two responses can arrive in either
     * order.
     */
    public final void fetchIpInfo() {
        String url;

        if(!TextUtils.isEmpty(serverIp)) {
            url = String.format(Locale.ENGLISH, "http://ip-api.com/json/%s", serverIp);
        } else {
            url = "http://ip-api.com/json";
        }
        // The default User-Agent header is replaced by HttpUtil.userAgent().
        Request request = new Request.Builder().url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", HttpUtil.userAgent())
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            // Failures are only logged, and the fields and views keep their previous values.
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    b0_2.x("ipapi load success = " + json);
                    // The flag is checked after the body has been read, so a late response is
                    // still consumed and logged before it is dropped.
                    if (isLocationShown) {
                        return;
                    }
                    IpData ipData = JsonParser.parseIpApi(json);
                    serverIp = ipData.ip;
                    city = ipData.city;
                    countryCode = ipData.countryCode;
                    region = ipData.region;
                    // A latitude of 51.5 and a longitude of -0.12 give coordinates "51.5,-0.12",
                    // with lat "51.5" and lng "-0.12".
                    coordinates = ipData.latitude + "," + ipData.longitude;
                    lat = String.valueOf(ipData.latitude);
                    lng = String.valueOf(ipData.longitude);
                    runOnUiThread(() -> updateViews(IpInfoActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        String ipUrl = "http://ipinfo.io/json";
        if(!TextUtils.isEmpty(serverIp)) {
            ipUrl = String.format(Locale.ENGLISH, "http://ipinfo.io/%s/json", serverIp);
        }
        Request ipRequest = new Request.Builder()
                .url(ipUrl)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", HttpUtil.userAgent())
                .build();
        httpClient.newCall(ipRequest).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    b0_2.x("ipinfo load success = " + json);
                    if (isLocationShown) {
                        return;
                    }
                    cb_2 country = IpInfoParser.parseIpInfo(json);
                    serverIp = country.a;
                    city = (String) country.c;
                    countryCode = (String) country.e;
                    region = (String) country.d;
                    coordinates = (String) country.f;
                    // This service returns the coordinates as one string split on the comma. A
                    // value without a comma makes splits[1] throw, the catch swallows it, and this
                    // response is not applied.
                    String[] splits = coordinates.split(",");
                    lat = splits[0];
                    lng = splits[1];
                    runOnUiThread(() -> updateViews(IpInfoActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Touches views, so it runs only through runOnUiThread. It sets the flag before anything else.
     */
    public static void updateViews(IpInfoActivity activity) {
        activity.isLocationShown = true;
        // Coordinates "51.5,-0.12" give ...&center=51.5,-0.12&zoom=12.
        String url = String.format(Locale.ENGLISH, "https://www.google.com/maps/@?api=1&map_action=map&center=%s&zoom=12", activity.coordinates);
        SimpleDateFormat dateFormat = MmkvStore.dateFormat;
        activity.webView.loadUrl(url);
        activity.ipText.setText(activity.serverIp);
        String code = activity.countryCode;
        // "PO" is swapped for "PL" only for the country-name lookup; the flag bitmap still uses
        // the original countryCode.
        if (TextUtils.equals(code, "PO")) {
            code = "PL";
        }
        String fullName = (String) FlagUtil.countryNames.get(code);
        Bitmap countryFlag = FlagUtil.getFlagBitmap(activity.countryCode);
        activity.countryFlag.setImageBitmap(countryFlag);
        activity.countryText.setText(fullName);
        // The postal field is always cleared, since neither response fills a postal value.
        activity.postalText.setText(null);
        activity.cityText.setText(activity.city);
        activity.regionText.setText(activity.region);
        activity.latText.setText(activity.lat);
        activity.lngText.setText(activity.lng);
    }
}
