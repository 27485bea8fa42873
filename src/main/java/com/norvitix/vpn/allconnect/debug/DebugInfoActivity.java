/*
 * Builds a developer screen that dumps stored ad, locale and network state into one text view and
 * offers test overrides. initViews reads values from MmkvStore and the system connectivity service
 * and appends them to a single StringBuilder in a fixed label order. It then binds each switch and
 * text field to its stored value before attaching the listener or watcher that writes changes
 * back. The only action the activity handles itself is the force-update button. onClick sets the
 * stored ads-config cache time to -1 and starts an AdsLoadThread, and the cache-age readouts print
 * -1 whenever that stored value is -1.
 */
package com.norvitix.vpn.allconnect.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;
import com.norvitix.vpn.allconnect.R;
import com.mirarex.vpn.base.BaseActivity;

import app.ads.cache.AdCacheManager;

import fl.ListUtils;
import ig.ToolbarNavigationListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import je.AdsCacheStatusSwitchListener;
import je.AdsDebugToastSwitchListener;
import je.FixIpSwitchListener;
import je.FixIpWatcher;
import je.ForceLoadAdParamSwitchListener;
import je.LoadTestAdsSwitchListener;
import je.LogWindowSwitchListener;
import je.NavigationClickListener;
import je.ProxyAllowSwitchListener;
import je.ShowMsgIntervalWatcher;
import je.TestHeaderWatcher;
import je.TestIspWatcher;
import je.TestNetworkTypeWatcher;
import je.TestOperatorWatcher;
import je.TestPSwitchListener;
import je.UnblockBanSwitchListener;
import je.UserCountryWatcher;

import org.json.JSONArray;

import ze.StatsReporter;
import util.AppContext;
import util.ToastUtils;
import se.MmkvStore;
import rd.AdsLoadThread;

/**
 * Registered as the click listener only for the force-update button; every other control gets its
 * own listener or watcher object.
 */
public class DebugInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEBUG_INFO_DEFAULT = 0;

    public EditText fixIpInput;

    public ProgressBar progressBar;

    public DebugInfoActivity() {
        super(R.layout.activity_debug_info);
    }

    /**
     * Runs all setup in one pass, first the read-only log text and then the interactive controls.
     * The log is a snapshot: nothing in this method rebuilds it when a switch or field later
     * changes a stored value.
     */
    @Override public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        // The action bar can be null when the theme provides none, so the up arrow is configured
        // only when it exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 2));

        findViewById(R.id.btnForceUpdateAdsConfig).setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("firstInstallTime = ");
        long installTime = MmkvStore.getLong("key_load_ads_install_time_5");
        // The pattern has hours, minutes and seconds only and no date fields, so an install at
        // 14:05:09 on any day is shown as 14:05:09.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String installTimeStr = StatsReporter.formatTime(installTime, formatter);
        logBuilder.append(installTimeStr);
        logBuilder.append("\ninstalledDays = ");
        logBuilder.append(MmkvStore.getDefault().read("key_load_ads_install_days_5"));

        logBuilder.append("\n\nLocale language = ");
        logBuilder.append(Locale.getDefault().getLanguage());
        logBuilder.append("\nLocale user UUID = ");
        logBuilder.append(d_2.p());
        logBuilder.append("\nLocale country = ");
        logBuilder.append(Locale.getDefault().getCountry());
        logBuilder.append("\nLocale userCurrentCountryCode = ");
        logBuilder.append(MmkvStore.getUserCountryCode());
        logBuilder.append("\nLocale userCountryTest = ");
        // A null default is used, so an unset override appears in the log as the text "null",
        // because StringBuilder appends a null String that way.
        String userCountryTest1 = MmkvStore.getString("key_user_country_test", null);
        logBuilder.append(userCountryTest1);
        logBuilder.append("\nLocale testIsp = ");
        String testIsp = MmkvStore.getString("key_isp_test", null);
        logBuilder.append(testIsp);
        logBuilder.append("\nLocale testOperator = ");
        String testOperator = MmkvStore.getString("key_operator_test", null);
        logBuilder.append(testOperator);
        logBuilder.append("\nLocale testNetworkType = ");
        String testNetworkType = MmkvStore.getString("key_network_type_test", null);
        logBuilder.append(testNetworkType);
        logBuilder.append("\nLocale simCountryIso = ");
        String simCountryIso = MmkvStore.getSimCountryIso();
        logBuilder.append(simCountryIso);
        logBuilder.append("\nLocale ipCountryIso = ");
        String ipCountryIso = MmkvStore.getIpCountryIso();
        logBuilder.append(ipCountryIso);
        logBuilder.append("\nCarrier = ");
        String carrier = MmkvStore.getCarrier();
        logBuilder.append(carrier);
        logBuilder.append("\nNetworkType = ");
        logBuilder.append(MmkvStore.getNetworkType());
        logBuilder.append("\nisDebug = ");
        // Debuggable flag of the installed package; false when it cannot be resolved
        boolean isDebug = true;
        String packageName = AppContext.getContext().getPackageName();
        // isDebug ends up false on three paths: a blank package name, a package the manager cannot
        // find, or a clear FLAG_DEBUGGABLE bit. It stays true only when that bit is set.
        if (!ToastUtils.isBlank(packageName)) {
            try {
                ApplicationInfo applicationInfo = AppContext.getContext().getPackageManager().getApplicationInfo(packageName, 0);
                // FLAG_DEBUGGABLE is a single bit, so flags of 0x2 give a non-zero AND and keep
                // isDebug true, while flags of 0x0 set it false.
                if (applicationInfo == null || (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                    isDebug = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isDebug = false;
            }
        } else {
            isDebug = false;
        }
        logBuilder.append(isDebug);

        // The stored value is a JSON array string such as ["a","b"], which the log shows as [a, b]
        // through List.toString. A missing or empty value leaves the list empty. Malformed JSON
        // fails in the JSONArray constructor before anything is added, and the catch leaves the
        // log showing [].
        String connectedAdsStr = MmkvStore.getString("pref_connected_ads_list_303", null);
        List<String> connectedAds = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(connectedAdsStr)) {
                JSONArray arr = new JSONArray(connectedAdsStr);
                for (int i=0; i<arr.length(); i++) {
                    String adKey = arr.optString(i);
                    connectedAds.add(adKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logBuilder.append("\nconnectedAds = ");
        logBuilder.append(connectedAds);

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork needs API 23. Below that level, only the all-networks loop and the
        // NetworkInfo block add connectivity lines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities cap = cm.getNetworkCapabilities(network);
                boolean hasTransportVPN = cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                logBuilder.append("\n\nhasTransportVPN = ");
                logBuilder.append(hasTransportVPN);
                logBuilder.append("\n");
            }
        }
        // Writes one "network vpn" line per network, in the order the manager returns them. A
        // network whose capabilities come back null reports false instead of failing.
        Network[] networks = cm.getAllNetworks();
        for (Network network : networks) {
            NetworkCapabilities cap = cm.getNetworkCapabilities(network);
            boolean hasTransportVPN = cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            logBuilder.append("\nnetwork vpn = ");
            logBuilder.append(hasTransportVPN);
        }
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no connection is active, and then the whole type,
        // subtype and extra-info block is left out of the log.
        if (activeNetworkInfo != null) {
            // 获取网络连接的类型
            int type = activeNetworkInfo.getType();
            String typeName = activeNetworkInfo.getTypeName();
            logBuilder.append("\n\nnetworkType = ");
            logBuilder.append(type);
            logBuilder.append(" networkTypeName = ");
            logBuilder.append(typeName);

            int subtype = activeNetworkInfo.getSubtype();
            String subtypeName = activeNetworkInfo.getSubtypeName();
            logBuilder.append("\nsubNetworkType = ");
            logBuilder.append(subtype);
            logBuilder.append(" subNetworkTypeName = ");
            logBuilder.append(subtypeName);
            String extraInfo = activeNetworkInfo.getExtraInfo();
            logBuilder.append("\nextraInfo = ");
            logBuilder.append(extraInfo);
        }

        String ipInfoStr = MmkvStore.getString("pref_last_ip_info_key_3", null);
        // The IpInfo and IpApi sections appear only when their stored strings are non-empty.
        // Otherwise neither the label nor the value is written.
        if (!TextUtils.isEmpty(ipInfoStr)) {
            logBuilder.append("\n\nIpInfo = ");
            logBuilder.append(ListUtils.format(ipInfoStr));
        }
        String ipApiStr = MmkvStore.getString("pref_last_ip_api_key_3", null);
        if (!TextUtils.isEmpty(ipApiStr)) {
            logBuilder.append("\n\nIpApi = ");
            logBuilder.append(ListUtils.format(ipApiStr));
        }

        boolean notSpend = MmkvStore.getBoolean("key_not_spend", false);
        boolean notSpendLoadSuccess = MmkvStore.getBoolean("key_not_spend_load_success", false);
        logBuilder.append("\n\nnot_spend = ");
        logBuilder.append(notSpend);
        // The label does not match the key: key_not_spend_load_success is printed as
        // loadFromFirebase.
        logBuilder.append(" loadFromFirebase = ");
        logBuilder.append(notSpendLoadSuccess);
        boolean isLoadFromNetwork = MmkvStore.getBoolean("key_load_ads_from_network_5", false);
        logBuilder.append("\nisLoadFromNetwork = ");
        logBuilder.append(isLoadFromNetwork);

        String adParam = MmkvStore.getString("key_ad_param_name_5", "");
        logBuilder.append("\nadParamKey = ");
        logBuilder.append(adParam);

        // onClick writes -1 to this key. Each readout then prints -1 instead of calling
        // elapsedSince. Otherwise the same stored time is passed with a unit of 3,600,000, 60,000
        // or 1,000 ms for hours, minutes and seconds.
        long cacheTime = MmkvStore.getLong("key_ads_config_cache_time_303");
        logBuilder.append("\ncachedHours = ");
        logBuilder.append(cacheTime == -1 ? -1 : (StatsReporter.elapsedSince(60 * 60 * 1000, cacheTime)));
        logBuilder.append("\ncachedMins = ");
        logBuilder.append(cacheTime == -1 ? -1 : (StatsReporter.elapsedSince(60 * 1000, cacheTime)));
        logBuilder.append("\ncachedSecs = ");
        logBuilder.append(cacheTime == -1 ? -1 : (StatsReporter.elapsedSince(1 * 1000, cacheTime)));

        String loadSource = MmkvStore.getString("key_ad_load_from_source_5", null);
        logBuilder.append("\n\nloadFromSource = ");
        logBuilder.append(loadSource);
        logBuilder.append("\nloadSuccessTime  = ");
        // formatDate receives cacheTime even when it is -1; no branch guards this line.
        logBuilder.append(StatsReporter.formatDate(cacheTime));

        TextView tvLogs = findViewById(R.id.tvLogs);
        // The log text is set once, before any control is bound, so values changed through the
        // controls below do not show here until initViews runs again.
        tvLogs.setText(logBuilder.toString());

        // Every switch follows the same order: read the stored boolean with default false, call
        // setChecked, then attach the listener. Attaching last keeps the restore from firing the
        // listener and writing the value back.
        SwitchCompat ipv6Switch = findViewById(R.id.unblockSwitch);
        boolean unblockBan = MmkvStore.getBoolean("key_unblock_ban", false);
        ipv6Switch.setChecked(unblockBan);
        ipv6Switch.setOnCheckedChangeListener(new UnblockBanSwitchListener());

        SwitchCompat enableTestSwitch = findViewById(R.id.enableTestP);
        boolean enableTestP = MmkvStore.getBoolean("key_enable_test_p", false);
        enableTestSwitch.setChecked(enableTestP);
        enableTestSwitch.setOnCheckedChangeListener(new TestPSwitchListener());

        SwitchCompat proxyAllowSwitch = findViewById(R.id.proxyAllowSwitch);
        boolean proxyAllow = MmkvStore.getBoolean("key_proxy_allow", false);
        proxyAllowSwitch.setChecked(proxyAllow);
        proxyAllowSwitch.setOnCheckedChangeListener(new ProxyAllowSwitchListener());

        SwitchCompat enableLogWinSwitch = findViewById(R.id.enableLogWinSwitch);
        boolean enableShowLogWin = MmkvStore.getBoolean("key_enable_show_log_window", false);
        enableLogWinSwitch.setChecked(enableShowLogWin);
        enableLogWinSwitch.setOnCheckedChangeListener(new LogWindowSwitchListener());

        SwitchCompat enableAdsDebugSwitch = findViewById(R.id.enableAdsDebugSwitch);
        boolean enableShowAdsDebugToast = MmkvStore.getBoolean("key_show_debug_toast_5", false);
        enableAdsDebugSwitch.setChecked(enableShowAdsDebugToast);
        enableAdsDebugSwitch.setOnCheckedChangeListener(new AdsDebugToastSwitchListener());

        SwitchCompat enableLoadTestAds = findViewById(R.id.enableLoadTestAds);
        boolean loadTestAds = MmkvStore.getBoolean("key_load_test_ads", false);
        enableLoadTestAds.setChecked(loadTestAds);
        enableLoadTestAds.setOnCheckedChangeListener(new LoadTestAdsSwitchListener());

        SwitchCompat enableForceLoadAdParam3WhenLanguageChange = findViewById(R.id.enableForceLoadAdparam3WhenLanguageChange);
        boolean forceLoadAdParam3 = MmkvStore.getBoolean("key_force_load_adparam3_when_language_change", false);
        enableForceLoadAdParam3WhenLanguageChange.setChecked(forceLoadAdParam3);
        enableForceLoadAdParam3WhenLanguageChange.setOnCheckedChangeListener(new ForceLoadAdParamSwitchListener());

        SwitchCompat enableShowAdsCacheStatusSwitch = findViewById(R.id.enableShowAdsCacheStatusSwitch);
        boolean enableShowAdsCacheStatus = MmkvStore.getBoolean("key_long_press_show_ads_status", false);
        enableShowAdsCacheStatusSwitch.setChecked(enableShowAdsCacheStatus);
        enableShowAdsCacheStatusSwitch.setOnCheckedChangeListener(new AdsCacheStatusSwitchListener());

        findViewById(R.id.btnClearLastConnectMode).setOnClickListener(new NavigationClickListener(this, 0));

        // Each text field restores stored text only when it is non-empty, then adds its watcher.
        // Adding the watcher afterwards keeps the restore from triggering it.
        EditText etUserCountry = findViewById(R.id.etUserCountry);
        String userCountryTest = MmkvStore.getString("key_user_country_test", null);
        if (!TextUtils.isEmpty(userCountryTest)) {
            etUserCountry.setText(userCountryTest);
        }
        etUserCountry.addTextChangedListener(new UserCountryWatcher());

        EditText etTestHeader = findViewById(R.id.etTestHeader);
        String testHeader = MmkvStore.getString("key_nut_header_test", null);
        if (!TextUtils.isEmpty(testHeader)) {
            etTestHeader.setText(testHeader);
        }
        etTestHeader.addTextChangedListener(new TestHeaderWatcher());

        EditText etTestIsp = findViewById(R.id.etTestIsp);
        // These locals from the log section are reassigned by reading the same keys again.
        testIsp = MmkvStore.getString("key_isp_test", null);
        if (!TextUtils.isEmpty(testIsp)) {
            etTestIsp.setText(testIsp);
        }
        etTestIsp.addTextChangedListener(new TestIspWatcher());

        EditText etTestOperator = findViewById(R.id.etTestOperator);
        testOperator = MmkvStore.getString("key_operator_test", null);
        if (!TextUtils.isEmpty(testOperator)) {
            etTestOperator.setText(testOperator);
        }
        etTestOperator.addTextChangedListener(new TestOperatorWatcher());

        EditText etTestNetworkType = findViewById(R.id.etTestNetworkType);
        testNetworkType = MmkvStore.getString("key_network_type_test", null);
        if (!TextUtils.isEmpty(testNetworkType)) {
            etTestNetworkType.setText(testNetworkType);
        }
        etTestNetworkType.addTextChangedListener(new TestNetworkTypeWatcher());


        EditText etShowMsgInterval = findViewById(R.id.etShowMsgInterval);
        // Unlike the other fields, this one is always filled: it shows the int that
        // MmkvStore.getInt returns for the key with 0 passed alongside, converted to text.
        etShowMsgInterval.setText(String.valueOf(MmkvStore.getInt(0, "key_show_msg_interval_debug")));
        etShowMsgInterval.addTextChangedListener(new ShowMsgIntervalWatcher());

        // Kept in a field rather than a local, unlike the other inputs. The fix-IP switch listener
        // below is handed this activity.
        fixIpInput = findViewById(R.id.etFixIP);
        String fixIp = MmkvStore.getString("key_fix_ip", null);
        if (!TextUtils.isEmpty(fixIp)) {
            fixIpInput.setText(fixIp);
        }
        fixIpInput.addTextChangedListener(new FixIpWatcher());

        SwitchCompat enableFixIpSwitch = findViewById(R.id.enableFixIP);
        boolean enableFixIp = MmkvStore.getBoolean("key_enable_fix_ip", false);
        enableFixIpSwitch.setChecked(enableFixIp);
        enableFixIpSwitch.setOnCheckedChangeListener(new FixIpSwitchListener(this, 0));
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.btnForceUpdateAdsConfig) {
            // The progress bar is made visible here, and nothing in this class hides it again.
            progressBar.setVisibility(View.VISIBLE);
            // Setting the cache time to -1 happens before the load thread starts. initViews treats
            // -1 specially and prints it for every cache-age readout.
            MmkvStore.putLong(-1, "key_ads_config_cache_time_303");
            AdCacheManager.getInstance().getClass();
            new AdsLoadThread().start();
        }
    }
}
