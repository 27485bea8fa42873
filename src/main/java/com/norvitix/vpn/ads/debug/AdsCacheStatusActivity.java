/*
 * Debug screen that prints the state of the ad cache and rewrites it once a second while the
 * screen is in the foreground. refreshStatus builds a text report: the current time, the number of
 * cached ads, and the cached entry for each of three ad place ids, or "loading" when that place
 * has none. It puts the report into resultView and posts message 0 with a one-second delay.
 * handleMessage turns that message into the next refreshStatus call only while isResumed is true.
 * onResume and onPause switch that flag, and onDestroy drops any queued message.
 */
package com.norvitix.vpn.ads.debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.norvitix.vpn.ads.R;

import ads.AdController;
import app.ads.cache.AdCacheManager;
import logger.Logger;

import ze.StatsReporter;

public class AdsCacheStatusActivity extends AppCompatActivity implements Handler.Callback {
    public TextView resultView;
    /**
     * Bound to the main looper with this activity as its callback, so handleMessage runs on the UI
     * thread, where resultView may be written.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Gates the refresh loop; it is true only between onResume and onPause.
     */
    public boolean isResumed;

    /**
     * Must run on the main thread because it writes the view. Each call queues exactly one
     * follow-up message, so there is one loop as long as no other call starts a second chain.
     */
    public void refreshStatus() {
        String connAdInfo;
        String homeAdInfo;
        String launchAdInfo;

        Logger.log("refreshing ads data...");

        StringBuilder resultStr = new StringBuilder();
        resultStr.append("current status fetch time:");
        resultStr.append(StatsReporter.formatDate(System.currentTimeMillis()));
        resultStr.append("\n\n");

        resultStr.append("cacheAdsListAvailableAdsCount:");
        resultStr.append(AdCacheManager.getInstance().getCachedAds().size());
        resultStr.append("\n\n");

        resultStr.append("vpn_qidong").append("\n");
        AdController ad = AdCacheManager.getInstance().getCachedAd("vpn_qidong");
        if (ad != null) {
            launchAdInfo = ad.toString();
            resultStr.append(launchAdInfo);
        } else {
            resultStr.append("loading");
        }
        resultStr.append("\n\n");

        resultStr.append("vpn_shouye2").append("\n");
        AdController ad2 = AdCacheManager.getInstance().getCachedAd("vpn_shouye2");
        if (ad2 != null) {
            homeAdInfo = ad2.toString();
            resultStr.append(homeAdInfo);
        } else {
            resultStr.append("loading");
        }
        resultStr.append("\n\n");


        // Unlike the two blocks above, this one picks the text first and appends it once; the
        // output has the same shape.
        resultStr.append("vpn_conn").append("\n");
        AdController ad3 = AdCacheManager.getInstance().getCachedAd("vpn_conn");
        if (ad3 != null) {
            connAdInfo = ad3.toString();
        } else {
            connAdInfo = "loading";
        }
        resultStr.append(connAdInfo);
        resultStr.append("\n\n");

        resultView.setText(resultStr.toString());

        //1秒之后重新刷新
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            // While paused, no follow-up message is posted, so the loop ends. onResume sets
            // the flag and restarts it.
            if (!isResumed) return false;
            refreshStatus();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_cache_status);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(v -> finish());

        NestedScrollView scrollView = findViewById(R.id.scrollView);
        resultView = findViewById(R.id.tvResult);

        // This first call runs before isResumed is set, and it already queues message 0. onResume
        // then removes that message.
        refreshStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every queued message and callback, so no refresh runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Without this removal, the message queued by onCreate or by the last refresh would still
        // fire next to the refresh below, and two chains would each post their own follow-up.
        handler.removeMessages(0);
        refreshStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }
}
