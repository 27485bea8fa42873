package com.norvitix.vpn.free.proxy.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvitix.vpn.ads.event.LoadAdsFailedEvent;
import com.norvitix.vpn.ads.event.LoadAdsSuccessEvent;
import com.norvitix.vpn.allconnect.base.BaseStateActivity;
import com.norvitix.vpn.base.view.animtextview.base.TypeTextView;
import com.norvitix.vpn.free.proxy.R;

import app.tools.log.Logger;
import app.ads.AdManager;
import app.ads.SplashAdLoader;
import app.vpn.core.ads.bean.AdInfo;
import app.vpn.core.ads.bean.AdPlace;
import app.vpn.core.ads.callback.SplashAdCallback;
import app.ads.config.AdConfigLoader;
import app.prefs.Prefs;
import app.vpn.core.common.UpgradeClickListener;
import app.vpn.core.common.dialog.UpgradeDialog;
import app.vpn.core.common.util.AppConfig;
import app.vpn.core.common.util.AppContext;
import app.server.IpApiCallback;
import app.server.IpInfoCallback;
import app.vpn.core.server.ServerManager;
import app.vpn.core.server.loader.ServerLoader;
import app.vpn.connect.ConnectManager;
import app.billing.BillingManager;
import app.main.callbacks.SplashCallbackHolder;
import app.main.callbacks.SplashInitTask;
import app.main.callbacks.SplashLoadAdListener;
import app.main.callbacks.SplashNextStepTask;
import app.main.callbacks.SplashOpenListener;
import app.main.callbacks.SplashTimeoutTask;

import app.vpn.ads.util.h_2;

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

    public SplashActivity() {
        super(R.layout.activity_splash);
    }

    @Override
    public void initViews() {
        adLayout = findViewById(R.id.ad_layout);
        TextView tv = findViewById(R.id.txt_norvitix);
        tv.setText(getString(R.string.vpn_splash_title, AppConfig.getVersionName()));

        // Cleared before adding, so a repeated initViews does not duplicate the four messages.
        messages.clear();
        messages.add(getString(R.string.loading_msg_connecting));
        messages.add(getString(R.string.loading_msg_authoring));
        messages.add(getString(R.string.loading_msg_almost_done));
        messages.add(getString(R.string.loading_msg_welcome));

        // showNextMessage resets any out-of-range index to 0.
        msgIndex = ZERO_VALUE;
        messageView = findViewById(R.id.msg_view);
        messageView.setAnimationListener(new SplashCallbackHolder(this));
    }

    public static final int ZERO_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it already holds true while the base onCreate runs.
        isSplashPage = true;

        super.onCreate(savedInstanceState);
        isReady = false;

        AdManager.getInstance().loadConfigFromCache();

        // Errors in prefs or analytics are printed and swallowed, so the splash still continues.
        try {
            // 0 means no install version has been stored yet. After the first computation it is
            // reused on every launch.
            int insVersion = Prefs.getIntWithDefault("pref_ins_ver_key", 0);
            if (insVersion == 0) {
                boolean firstOpen = Prefs.getBooleanWithDefault("key_guide_first_open", true);
                int curVersion = AppConfig.getVersionCode();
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

        ServerManager serverManager = ServerManager.getInstance();
        Logger.debug("start load IpInfo...");
        // Below API 21 the plain http endpoint is used. Both lookups are asynchronous and report
        // to the ServerManager.
        Logger.request(Build.VERSION.SDK_INT >= 21 ? "https://ipinfo.io/json" : "http://ipinfo.io/json").enqueue(new IpInfoCallback(serverManager));
        Logger.request("http://ip-api.com/json").enqueue(new IpApiCallback(serverManager));

        // Unregistered in onDestroy. The ad event handlers below depend on this registration.
        EventBus.getDefault().register(this);
        // While a VPN is connected, the server list and ad config are not reloaded. prepare() runs
        // in either case.
        if (!ConnectManager.isConnected()) {
            ServerManager.getInstance().needRefresh = true;
            ServerLoader.getInstance().startLoading(false);
            new AdConfigLoader().start();
        }
        ServerManager.getInstance().prepare();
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
            AdPlace adPlace = AdManager.getInstance().findAdPlace("vpn_qidong");
            if (!AdManager.getInstance().hasCache("vpn_qidong") && adPlace != null) {
                boolean loading = AdManager.getInstance().isLoading(adPlace);
                Logger.debug("vpn_qidong adPlaceBean loading = " + loading);
                if (!loading) {
                    AdManager.getInstance().loadAd("vpn_qidong", new SplashLoadAdListener(activity), true);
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
     * Does nothing while the activity is not active. Otherwise it navigates after a fixed 300 ms.
     */
    public final void tryGoMain() {
        if (isActive) {
            checkVersionAndGo(300L);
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
        int minVersion = Prefs.getInt("key_min_version");
        if (minVersion != -1) {
            int curVersion = AppConfig.getVersionCode();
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
                UpgradeDialog upgradeDialog = new UpgradeDialog(this);
                upgradeDialog.show();
                dialog = upgradeDialog;
                upgradeDialog.listener = new UpgradeClickListener(this);
            }
        } else if (isActive) {
            Logger.debug("goMainActivity");
            // Posted rather than run directly, so delay ms pass before SplashNextStepTask runs.
            handler.postDelayed(new SplashNextStepTask(this), delay);
        }
    }

    /**
     * When pullFromVpnAds is true, MainActivity is started with FLAG_ACTIVITY_BROUGHT_TO_FRONT and
     * tagged key_start_from_ads_close. Otherwise start2 is used.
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
            MainActivity.start2(this);
        }

        // delay finish
        handler.post(this::finish);
    }

    @Override
    public void onResume() {
        super.onResume();

        AdPlace adSplash = AdManager.getInstance().findAdPlace("vpn_qidong");
        // Timeout in ms from the ad place's waitSeconds, or 10 s without a place. For example,
        // waitSeconds 5 gives 5000.
        long timeout = (adSplash != null ? adSplash.waitSeconds : 10) * 1000;

        if (isActive) {
            handler.postDelayed(timeoutTask, timeout);
        }

        // Purchasers and users who have not passed the guide skip the open ad and go straight on.
        if (BillingManager.getInstance().hasPurchased()) {
            tryGoMain();
        } else {
            boolean canGoFakeGuide = Prefs.getBooleanWithDefault("key_guide_first_open", true);
            if (canGoFakeGuide) {
                tryGoMain();
            } else {
                // SplashInitTask runs 300 ms later on the message view.
                messageView.postDelayed(new SplashInitTask(this), 300);
                Logger.logEvent("vpn_open");

                SplashAdLoader.getInstance().splashCallback = new SplashOpenListener(this);
                SplashAdLoader adLoader = SplashAdLoader.getInstance();
                adLoader.application = getApplication();
                h_2.K("open ad start load open ad...");
                SplashAdCallback splashCallback = adLoader.splashCallback;
                if (splashCallback != null) {
                    ((SplashOpenListener) splashCallback).activity.openAdLoading = true;
                    Logger.debug("splash open ad start loading...");
                }
                if (adLoader.hasCache()) {
                    h_2.K("open ad had cache, load success...");
                    adLoader.onLoadSuccess();
                } else {
                    // With limits on and ads disallowed by the limit config, loading is abandoned
                    // and reported as failed.
                    boolean limitEnabled = Prefs.isLimitEnabled();
                    boolean allowAds = Prefs.getLimitConfig().allowAds;
                    if (limitEnabled && !allowAds) {
                        h_2.K("open ad check can load ads = false ... abort");
                        adLoader.onLoadFailed();
                    } else {
                        // The source cursor and request list are reset before every new load
                        // round.
                        adLoader.sourceIndex = 0;
                        adLoader.requestList.clear();
                        AdPlace adOpen = AdManager.getInstance().findAdPlace("vpn_open");
                        // The place must exist, have a nonzero status and a source list. Anything
                        // else counts as a failed load.
                        if (adOpen != null && adOpen.status != 0 && adOpen.sources != null) {
                            adLoader.adPlace = adOpen;
                            adLoader.sources.clear();
                            // only admob open ads are used on the splash screen
                            for (AdInfo adInfo : adOpen.sources) {
                                if (adInfo != null && TextUtils.equals(adInfo.platform, "admob") && TextUtils.equals(adInfo.type, "open")) {
                                    adLoader.sources.add(adInfo);
                                }
                            }
                            // Starts from the first matching source, since sourceIndex was reset
                            // to 0. No matching source is a failure.
                            if (!adLoader.sources.isEmpty()) {
                                adLoader.loadNextSource();
                            } else {
                                h_2.K("open ad source is null, load failed");
                                adLoader.onLoadFailed();
                            }
                        } else {
                            h_2.K("open ad config is null, load failed");
                            adLoader.onLoadFailed();
                        }
                    }
                }
            }
            // Runs for every non-purchaser, whichever branch ran above.
            AdManager.getInstance().preloadDefaultPlaces();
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
        // Matches the register in onCreate. The singleton loader's callbacks are cleared so they
        // stop reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
        SplashAdLoader.getInstance().loadCallback = null;
        SplashAdLoader.getInstance().splashCallback = null;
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
}
