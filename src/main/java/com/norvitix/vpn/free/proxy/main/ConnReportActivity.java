/*
 * Connection report screen showing the current node's flag, name and protocol, plus connection
 * duration and traffic totals; it is opened through launch with an action string. For
 * "action_start", initViews posts message 100 to the main-looper handler, and handleMessage
 * refreshes the duration and reposts itself every second while isActive holds. Any other action
 * computes the duration and the download and upload totals once. The activity joins
 * TrafficMonitor's listener list in initViews and leaves it in onDestroy. The share button and the
 * share menu item make the same calls, differing only in their "share_from" label.
 */
package com.norvitix.vpn.free.proxy.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e;
import com.bumptech.glide.f;
import com.mirarex.vpn.allconnect.base.BaseStateActivity;
import com.mirarex.vpn.allconnect.bean.NodeBean;
import com.ironsource.sdk.mediation.R;

import prefs.AppPrefs;

import prefs.Prefs;

import utils.TimeUtils;

import vpn.connection.ConnectManager;

import traffic.TrafficListener;
import app.stats.TrafficMonitor;

import vpn.connect.VpnConnectManager;

import app.main2.ConnReportClickListener;

import navigation.BackPressCallback;

/**
 * ConnReport页面，显示当前节点，下载、上传数据，以及连接时长
 */
public class ConnReportActivity extends BaseStateActivity
        implements Handler.Callback, TrafficListener, View.OnClickListener {

    public static final int DEFAULT_ZERO = 0;

    /**
     * Runs on the main looper with this activity as callback, so the repeating message 100 updates
     * durationText on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public TextView durationText;
    public TextView downloadText;
    public TextView uploadText;
    /**
     * Read in initViews; "action_start" selects live mode, and any other value, including null,
     * selects the one-time disconnect summary.
     */
    public String action;

    public ConnReportActivity() {
        super(2131558453);
    }

    public static void launch(Context context, String action) {
        // A null context launches nothing.
        if (context == null) {
            return;
        }

        Intent connectIntent = new Intent(context, ConnReportActivity.class);
        connectIntent.setAction(action);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            connectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(connectIntent);
    }

    /**
     * Each message 100 refreshes the duration and schedules the next one a second later; once
     * isActive is false nothing reposts, so the chain ends. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    @Override public final boolean handleMessage(Message msg) {
        if (isActive) {
            if (msg.what == 100) {
                updateDuration();
                handler.sendEmptyMessageDelayed(100, 1_000);
            }
        }
        return false;
    }

    @Override public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ConnReportClickListener(this, 0));
        action = getIntent().getAction();
        if (actionBar != null) {
            if (TextUtils.equals(action, "action_start")) {
                actionBar.setTitle(io.nekohasekai.sfa.R.string.connect_report_label_connect);
            } else {
                actionBar.setTitle(io.nekohasekai.sfa.R.string.connect_report_label_disconnect);
            }
        }

        ImageView icon = findViewById(R.id.vpn_connect_status_icon);
        TextView nodeName = findViewById(R.id.node_name_text);
        durationText = findViewById(R.id.duration_text);
        downloadText = findViewById(R.id.download_text);
        uploadText = findViewById(R.id.upload_text);

        ConnectManager connectManager = ConnectManager.getInstance();
        // With no current node, the flag, protocol and name views keep their layout defaults.
        NodeBean node = connectManager.currentNode;
        if (node != null) {
            try {
                node.inflateCountryFlag(icon);
                VpnConnectManager vpnConnectManager = VpnConnectManager.getInstance();
                // An empty protocol falls back to the stored preference, and that value is written
                // back to the manager so later reads see it.
                if (TextUtils.isEmpty(vpnConnectManager.currentProtocol)) {
                    vpnConnectManager.currentProtocol = Prefs.getString("key_current_connect_protocol_2460");
                }
                String protocol = vpnConnectManager.currentProtocol;
                AppCompatTextView text = findViewById(R.id.tv_protocol);
                if (!TextUtils.isEmpty(protocol)) {
                    // Appended rather than set, so a protocol "tcp" adds " (tcp)" after the label
                    // already in the view.
                    text.append(" (" + protocol + ")");
                }
                // The node is shown as location, "#", then server id.
                nodeName.setText(TextUtils.concat(node.getLocationName(), "#",
                        node.getServerId()));
            } catch (Exception e) {
                // A failure here is only printed; initViews goes on to wire the share, disconnect
                // and back-press handling.
                e.printStackTrace();
            }
        }

        View share = findViewById(R.id.share_app_btn);
        share.setOnClickListener(this);

        if (TextUtils.equals(action, "action_start")) {
            // start
            handler.sendEmptyMessage(100);
        } else {
            // disconnect
            updateDuration();
            TrafficMonitor downloadMonitor = TrafficMonitor.getInstance();
            // Bytes received since the session's start value; a negative difference is shown as 0
            // so formatBytes never gets a negative count.
            long received = downloadMonitor.lastRxBytes - downloadMonitor.getStartRxBytes();
            downloadText.setText(getString(io.nekohasekai.sfa.R.string.data_download,
                    TrafficMonitor.formatBytes(received < 0L ? 0L : received)));
            TrafficMonitor uploadMonitor = TrafficMonitor.getInstance();
            long transmitted = uploadMonitor.lastTxBytes - uploadMonitor.getStartTxBytes();
            uploadText.setText(getString(io.nekohasekai.sfa.R.string.data_upload,
                    TrafficMonitor.formatBytes(transmitted < 0L ? 0L : transmitted)));
        }

        View disconnectTV = findViewById(R.id.disconnect_tv);
        disconnectTV.setOnClickListener(new ConnReportClickListener(this, 1));

        // Removed again in onDestroy; onTrafficUpdate has an empty body.
        TrafficMonitor.getInstance().listeners.add(this);

        View maskView = findViewById(R.id.rate_mask_view);
        boolean hasRateGood = AppPrefs.getPrefs().getBoolean("has_rate_good_key", false);
        boolean visible = false;
        if (!hasRateGood) {
            boolean isMask = AppPrefs.getPrefs().getBoolean("is_mask_key", false);
            int lastRateTryTimes = AppPrefs.getPrefs().getInt("rate_try_show_times_key", 0);
            long startInitTimes = AppPrefs.getPrefs().getLong("mask_start_times_key", 0);
            // The mask shows only if the user has not rated good, and then either no mask is set
            // or the try count has reached the stored start value plus 20. For example, start 5
            // with 25 tries shows it and clears is_mask_key, while 24 tries keeps it hidden as
            // long as the mask is set.
            if (!isMask || lastRateTryTimes >= (startInitTimes + 20)) {
                AppPrefs.getPrefs().edit().putBoolean("is_mask_key", false).apply();
                visible = true;
            }
        }
        maskView.setVisibility(visible ? View.VISIBLE : View.GONE);

        // Back presses go to BackPressCallback with code 1, tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this,
                new BackPressCallback(this, 1));

    }

    @SuppressLint("NonConstantResourceId") @Override
    public void onClick(View v) {
        // Only the share button is handled here; the disconnect view and the toolbar have their
        // own listeners.
        switch (v.getId()) {
            // share
            case R.id.share_app_btn:
                f.u(this);
                Bundle bundle = new Bundle();
                bundle.putString("share_from", "connect_report");
                e.H(bundle,
                        "share_app");
                break;
            default:
        }
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689480, menu);
        return true;
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Removes this activity from the monitor's list so it is not held after destruction.
        TrafficMonitor.getInstance().listeners.remove(this);
    }



    @Override
    public final void onTrafficUpdate() {
    }

    /**
     * 实时更新连接时长
     */
    public final void updateDuration() {
        long startMillis = ConnectManager.getInstance().getConnectStartMs();
        // Hours, minutes and seconds come from separate elapsed counts, each reduced by the larger
        // units. If elapsed returns whole units since startMillis, 3725 s gives 1 h, 62 − 60 = 2
        // min and 3725 − 3600 − 120 = 5 s.
        long hour = TimeUtils.elapsed(3600 * 1000, startMillis);
        long minutes =
                TimeUtils.elapsed(60 * 1000, startMillis) - hour * 60;
        long seconds =
                TimeUtils.elapsed(1000, startMillis) - hour * 3600 - minutes * 60;
        try {
            durationText.setText(getString(io.nekohasekai.sfa.R.string.connect_report_duration_detail,
                    hour, minutes, seconds));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NonConstantResourceId") @Override public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                f.u(this);
                Bundle bundle = new Bundle();
                bundle.putString("share_from", "connect_report_menu");
                e.H(bundle,
                        "share_app");
                break;
            default:
        }
        // The super call still runs after share handling, so other items, such as home, reach the
        // base handling.
        return super.onOptionsItemSelected(item);
    }
}
