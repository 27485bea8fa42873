package com.norvitix.vpn.free.proxy.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirarex.vpn.ads.event.LoadAdsFailedEvent;
import com.mirarex.vpn.ads.event.LoadAdsSuccessEvent;
import com.mirarex.vpn.allconnect.base.BaseStateActivity;
import com.mirarex.vpn.base.view.animtextview.base.TypeTextView;
import com.norvitix.vpn.free.proxy.R;

import logger.Logger;
import app.ads.cache.AdCacheManager;
import app.ads.config.NavLabels;
import prefs.Prefs;
import forceupdate.ForceUpdateDialog;
import util.ToastUtils;
import util.AppContext;
import app.callback.IpInfoCallback;
import vpn.connect.VpnConnectManager;
import vpn.connection.ConnectManager;
import ping.PingManager;
import app.billing.BillingManager;
import app.main2.SplashAdCallback;
import app.main2.SplashStepTask;
import app.main2.SplashTimeoutTask;
import app.push.CallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launch screen. It records the install version, starts the IP lookups and the server and
 * ad-config loading, then waits for an ad or a timeout before opening MainActivity.
 */
public class SplashActivity extends BaseStateActivity {
    public static final int DEFAULT_ARG = 0;

    public final Handler handler = new Handler();
    public final List<String> messages = new ArrayList<>();
    public int msgIndex;
    public TypeTextView messageView;
    /**
     * Posted in onResume with the "vpn_qidong" wait time, so the splash does not wait on ads
     * forever.
     */
    public final Runnable timeoutTask = new SplashTimeoutTask(this);
    public View adLayout;
    /**
     * Set only when a "vpn_qidong" load is already running. The LoadAds event handlers navigate
     * only while it is true, and they clear it first, so a second event does nothing.
     */
    public boolean waitingForAd;

    public boolean isReady;

    /** True while the notification permission prompt is open. */
    public boolean waitingPermission;
    /** Set by stopMessageLoop; the message loop then shows no further message. */
    public boolean messageLoopStopped;
    /** Asks for the notification permission; SplashAdCallback gets the answer. */
    public final ActivityResultLauncher<String> notificationLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SplashAdCallback(this));

    public SplashActivity() {
        super(R.layout.activity_splash);
    }

    @Override
    public void initViews() {
        adLayout = findViewById(R.id.ad_layout);
        TextView tv = findViewById(R.id.txt_norvitix);
        tv.setText(getString(R.string.vpn_splash_title, ToastUtils.getAppVersionName()));

        // Cleared before adding, so a repeated initViews does not duplicate the four messages.
        messages.clear();
        messages.add(getString(R.string.loading_msg_connecting));
        messages.add(getString(R.string.loading_msg_authoring));
        messages.add(getString(R.string.loading_msg_almost_done));
        messages.add(getString(R.string.loading_msg_welcome));

        // showNextMessage resets any out-of-range index to 0.
        msgIndex = ZERO_VALUE;
        messageView = findViewById(R.id.msg_view);
        messageView.setAnimationListener(new SplashAdCallback(this));
    }

    public static final int ZERO_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it already holds true while the base onCreate runs.
        isSplashPage = true;

        super.onCreate(savedInstanceState);
        isReady = false;

        AdCacheManager.getInstance().getConfig();

        // Errors in prefs or analytics are printed and swallowed, so the splash still continues.
        try {
            // 0 means no install version has been stored yet. After the first computation it is
            // reused on every launch.
            int insVersion = Prefs.getIntWithDefault("pref_ins_ver_key", 0);
            if (insVersion == 0) {
                boolean firstOpen = Prefs.getBooleanWithDefault("key_guide_first_open", true);
                int curVersion = ToastUtils.getVersionCode();
                // users who already passed the guide are counted as installed with an older version
                insVersion = !firstOpen ? curVersion - 1 : curVersion;
                // With version code 50, a user past the guide stores 49 and a first open stores
                // 50.
                Prefs.putInt("pref_ins_ver_key", insVersion);
            }
            Logger.debug("userInsVer = " + insVersion);
            FirebaseAnalytics.getInstance(AppContext.getContext()).setUserProperty("ins_ver", String.valueOf(insVersion));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debug("start load IpInfo...");
        // Below API 21 the plain http endpoint is used. Both lookups are asynchronous and store
        // their answers in RegionUtils.
        Logger.request(Build.VERSION.SDK_INT >= 21 ? "https://ipinfo.io/json" : "http://ipinfo.io/json").enqueue(new IpInfoCallback(1));
        Logger.request("http://ip-api.com/json").enqueue(new IpInfoCallback(2));

        // Unregistered in onDestroy. The ad event handlers below depend on this registration.
        EventBus.getDefault().register(this);
        // While a VPN is connected, the server list is not pinged again. The current location is
        // picked in either case.
        if (!VpnConnectManager.isConnected()) {
            PingManager.getInstance().startPing();
        }
        ConnectManager.getInstance().getCurrentLocation();
    }

    @Override
    public void refreshState() {

    }

    /**
     * A cached ad or a missing ad place goes straight on to main. A load that is already running
     * is awaited through its event, and otherwise a new load starts. Any exception also goes to
     * main, so startup cannot stall here.
     */
    public static void startLoadSplashAd(SplashActivity activity) {
        Logger.logEvent("vpn_qidong");
        try {
            NavLabels adPlace = AdCacheManager.getInstance().findPlaceConfig("start");
            if (!AdCacheManager.getInstance().hasCachedAd("start") && adPlace != null) {
                boolean loading = activity.waitingForAd;
                Logger.debug("vpn_qidong adPlaceBean loading = " + loading);
                if (!loading) {
                    AdCacheManager.getInstance().loadStartAd(adPlace.timeoutSeconds * 1000L, new CallbackDispatcher(activity, 25));
                } else {
                    // The result arrives as LoadAdsSuccessEvent or LoadAdsFailedEvent, handled in
                    // onEvent.
                    activity.waitingForAd = true;
                }
            } else {
                Logger.debug("vpn_qidong has valid cache ads...");
                activity.tryGoMain();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.tryGoMain();
        }
    }

    /**
     * Does nothing while the activity is not active. Otherwise it asks for the notification
     * permission if needed, then navigates after a fixed 300 ms.
     */
    public final void tryGoMain() {
        if (isActive) {
            checkNotificationPermission(300L);
        }
    }

    public boolean isPaused;
    public boolean hasShownAd;
    public boolean openAdLoading;
    public boolean hasGoneMain;

    /**
     * Shows the upgrade dialog instead of navigating when the version code is below the stored
     * minimum, where -1 means no minimum. Example: version 40 with minimum 42 blocks on API 21 and
     * above. Below API 21 navigation continues.
     */
    public final void checkVersionAndGo(long delay) {
        boolean needDownload = false;
        int minVersion = Prefs.getInt("key_min_version_2460", -1);
        if (minVersion != -1) {
            int curVersion = ToastUtils.getVersionCode();
            Logger.debug("check need upgrade app v = " + curVersion + " m v = " + minVersion);
            if (curVersion < minVersion) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    needDownload = true;
                }
            }
        }

        if (needDownload) {
            // Only one upgrade dialog at a time. A call while it is showing neither navigates nor
            // opens another.
            if (dialog == null || !dialog.isShowing()) {
                ForceUpdateDialog upgradeDialog = new ForceUpdateDialog(this, R.style.Theme_App_Dialog);
                upgradeDialog.show();
                dialog = upgradeDialog;
            }
        } else if (isActive) {
            Logger.debug("goMainActivity");
            // Posted rather than run directly, so delay ms pass before step 1 of SplashStepTask
            // runs.
            handler.postDelayed(new SplashStepTask(this, 1), delay);
        }
    }

    /**
     * When pullFromVpnAds is true, MainActivity is started with FLAG_ACTIVITY_BROUGHT_TO_FRONT and
     * tagged key_start_from_ads_close. Otherwise MainActivity.launch is used.
     */
    public final void goMainAndFinish(boolean pullFromVpnAds) {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }

        if (pullFromVpnAds) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra("key_start_from", "key_start_from_ads_close");
            startActivity(intent);

        } else {
            MainActivity.launch(this);
        }

        // delay finish
        handler.post(this::finish);
    }

    @Override
    public void onResume() {
        super.onResume();

        NavLabels adSplash = AdCacheManager.getInstance().findPlaceConfig("start");
        // Timeout in ms from the ad place's timeoutSeconds, or 10 s without a place. For example,
        // timeoutSeconds 5 gives 5000.
        long timeout = (adSplash != null ? adSplash.timeoutSeconds : 10) * 1000;

        if (isActive) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeout);
        }

        // Purchasers and users who have not passed the guide skip the start ad and go straight on.
        if (BillingManager.getInstance().hasValidSubscription()) {
            tryGoMain();
        } else {
            boolean canGoFakeGuide = Prefs.getBooleanWithDefault("key_guide_first_open", true);
            if (canGoFakeGuide) {
                tryGoMain();
            } else {
                // Step 2 of SplashStepTask (continueLaunch) runs 300 ms later on the message view.
                messageView.postDelayed(new SplashStepTask(this, 2), 300);
                Logger.logEvent("vpn_open");
            }
        }
    }

    /**
     * Shows messages[msgIndex] without advancing the index. An out-of-range index is reset first,
     * so index 4 with four messages shows the first one.
     */
    public final void showNextMessage() {
        if (msgIndex < 0 || msgIndex >= messages.size()) {
            msgIndex = 0;
        }
        if (messages == null || messageView == null) {
            return;
        }
        String msg = messages.get(msgIndex);
        Logger.debug("msg index = " + msgIndex + " msg = " + msg);
        messageView.animateText(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timeoutTask);
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsFailedEvent event) {
        // Only "vpn_qidong" failures matter, and only while waiting for a load that was already
        // running.
        boolean le = TextUtils.equals(event.getAdPlaceId(), "vpn_qidong");
        if (le) {
            if (waitingForAd) {
                waitingForAd = false;
                Logger.logEventValue("vpn_qidong", "no_ads");
                tryGoMain();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsSuccessEvent event) {
        if (TextUtils.equals(event.getAdPlaceId(), "vpn_qidong") && waitingForAd) {
            waitingForAd = false;
            tryGoMain();
        }
    }

    /** Shows the next loading message; SplashAdCallback calls it again after each one. */
    public final void startMessageLoop() {
        if (!messageLoopStopped) {
            showNextMessage();
        }
    }

    /** Ends the loading messages; the message being typed is left as it is. */
    public final void stopMessageLoop() {
        messageLoopStopped = true;
        if (messageView != null) {
            messageView.setAnimationListener(null);
        }
    }

    /** Goes on to the main screen and closes this one. */
    public final void openMain() {
        goMainAndFinish(false);
    }

    /** Starts the loading messages and the start-ad load. */
    public final void continueLaunch() {
        startMessageLoop();
        startLoadSplashAd(this);
    }

    /** Goes on after delay ms, unless the app is below the required version. */
    public final void startDelayed(long delay) {
        checkVersionAndGo(delay);
    }

    /** Hides the ad area once the start ad has loaded or failed. */
    public final void hideViews() {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * From Android 13 on, asks for the notification permission while it is not granted, and the
     * launch goes on when the answer comes (SplashAdCallback). Otherwise it goes on after delay
     * ms. A call while the prompt is open does nothing.
     */
    public final void checkNotificationPermission(long delay) {
        if (waitingPermission) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            waitingPermission = true;
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            return;
        }
        startDelayed(delay);
    }
}
