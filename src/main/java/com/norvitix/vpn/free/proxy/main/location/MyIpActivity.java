/*
 * Shows geolocation details for an IP address, either the VPN server's or, when none is known, the
 * device's own public address, above an embedded map page. initViews works out the target IP,
 * looks up every view, starts the map page and then calls loadIpInfo. loadIpInfo starts two
 * independent asynchronous lookups on the shared HTTP client, and each is handed to a callback
 * object that receives this activity. The refresh menu item repeats both lookups.
 */
package com.norvitix.vpn.free.proxy.main.location;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.callback2.Dispatcher;

import com.mirarex.vpn.allconnect.base.BaseStateActivity;
import com.mirarex.vpn.allconnect.bean.NodeBean;
import com.ironsource.sdk.mediation.R;
import com.norvitix.vpn.free.proxy.view.progressbar.SmoothProgressBar;

import vpn.connect.VpnConnectManager;

import vpn.connection.ConnectManager;

import format.StringFormatter;

import app.http.HttpClientProvider;

import app.hub.HubHandler;

import java.util.Locale;

import ui.location.BlankWebViewClient;
import location.LocationClickListener;
import ui.location.LoggingWebChromeClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import util.ToastUtils;

public class MyIpActivity extends BaseStateActivity {

  /**
   * One client from the provider serves both lookups, so they share its configuration.
   */
  public final OkHttpClient httpClient = HttpClientProvider.getClient();
  /**
   * Null or empty means there is no known server, and both lookups then fall back to the endpoint
   * without an address.
   */
  public String serverIp;
  public String ipAddress, ispName, orgName;
  public String countryCode, cityName, regionCode;
  public String latitude, longitude;
  public WebView webView;
  public TextView ipText, countryText, regionText, cityText, ispText, orgText;
  public ImageView flagView;
  public SmoothProgressBar progressBar;
  public View maskView;
  /**
   * Cleared before a manual refresh; nothing in this class sets it to true.
   */
  public boolean loaded;

  public MyIpActivity() {
    super(2131558459);
  }

  @Override
  public final void initViews() {
    Intent intent = getIntent();
    // An IP passed by the caller takes precedence; the current node's host is used only when the
    // extra is missing or empty and the VPN reports connected, otherwise serverIp stays empty.
    serverIp = intent.getStringExtra("key_server_ip");
    if (TextUtils.isEmpty(serverIp) && VpnConnectManager.isConnected()) {
      NodeBean nodeBean = ConnectManager.getInstance().currentNode;
      if (nodeBean != null) {
        serverIp = nodeBean.getHost();
      }
    }

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }
    toolbar.setTitle("");
    toolbar.setNavigationOnClickListener(new LocationClickListener(this, 0));
    progressBar = (SmoothProgressBar) findViewById(R.id.progressBar);
    flagView = (ImageView) findViewById(2131362982);
    ipText = (TextView) findViewById(2131363742);
    countryText = (TextView) findViewById(2131363744);
    regionText = (TextView) findViewById(2131363745);
    cityText = (TextView) findViewById(2131363726);
    ispText = (TextView) findViewById(2131363752);
    orgText = (TextView) findViewById(2131363731);
    maskView = findViewById(io.nekohasekai.sfa.R.id.maskView);
    maskView.setOnClickListener(new LocationClickListener(this, 1));
    // The map overlay is only useful when Google Maps is installed
    if (!ToastUtils.isAppInstalled("com.google.android.apps.maps")) {
      maskView.setVisibility(View.GONE);
    }
    webView = (WebView) findViewById(R.id.webView);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webView.setWebViewClient(new BlankWebViewClient());
    webView.setWebChromeClient(new LoggingWebChromeClient(0));
    webView.loadUrl("https://www.google.com/maps/@?api=1&map_action=map");
    // Runs last so that every view field is already assigned when the lookups start.
    loadIpInfo();
  }

  @Override
  public final void onDataReady() {
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(2131689474, menu);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem) {
    // Refresh reuses the serverIp chosen in initViews, so a server change after the screen opened
    // is not picked up here.
    if (menuItem.getItemId() == 2131363509) {
      loaded = false;
      loadIpInfo();
    }
    return true;
  }

  public final void loadIpInfo() {
    String url;
    // With a server IP the address is added to the request path; without one, the bare endpoint
    // reports on the caller's own public address.
    if (!TextUtils.isEmpty(serverIp)) {
      Locale locale = Locale.ENGLISH;
      url = StringFormatter.concat("http://ip-api.com/json/", serverIp);
    } else {
      url = "http://ip-api.com/json";
    }

    // enqueue returns at once, so both requests run concurrently and their callbacks may arrive in
    // either order.
    httpClient.newCall(new Request.Builder().url(url).build())
        .enqueue(new Dispatcher(this, 25));
    if (!TextUtils.isEmpty(serverIp)) {
      Locale locale = Locale.ENGLISH;
      url = StringFormatter.concatAll("https://ipinfo.io/", serverIp, "/json");
    } else {
      url = "http://ipinfo.io/json";
    }
    httpClient.newCall(new Request.Builder().url(url).build()).enqueue(
        new HubHandler(this, 26)
    );
  }


}
