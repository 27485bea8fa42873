/*
 * Shows how long the current connection has lasted, updating once a second while the state is
 * CONNECTED. setConnectStatus stores the state and, when connected, schedules the view to appear
 * after 300 ms and sends the first tick. handleMessage formats the elapsed value from
 * ConnectManager's start time and queues the next tick only while the stored state is still
 * CONNECTED. Any other state clears the handler's queue and hides the view, which ends the chain
 * of ticks.
 */
package com.norvitix.vpn.free.proxy.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvitix.vpn.free.proxy.R;

import utils.TimeUtils;
import vpn.connect.ConnectState;
import vpn.connection.ConnectManager;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ConnectTimeView extends FrameLayout implements Handler.Callback {

    public TextView timeText;

    /**
     * Passing this as the callback sends every message, including the what-1000 ticks, to
     * handleMessage.
     */
    public Handler handler = new Handler(this);

    /**
     * Read on every tick to decide whether to schedule the next one, so it should be changed
     * through setConnectStatus.
     */
    public ConnectState connectStatus;

    public ConnectTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.connect_time_view, this);

        timeText = findViewById(R.id.time_text);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        if (msg.what == 1000) {
            // The formats below treat this value as whole seconds.
            long seconds = TimeUtils.elapsed(1000, ConnectManager.getInstance().getConnectStartMs());
            String timerText;
            // From one hour up, hours are shown: 3725 gives 01:02:05. Below one hour, 125 gives
            // 02:05, with minutes and seconds each taken mod 60.
            if (seconds >= 3600) {
                timerText = String.format(Locale.US, "%02d:%02d:%02d",
                        TimeUnit.SECONDS.toHours(seconds) % 99,
                        TimeUnit.SECONDS.toMinutes(seconds) % TimeUnit.HOURS.toMinutes(1),
                        (seconds % TimeUnit.MINUTES.toSeconds(1)));
            } else {
                timerText = String.format(Locale.US, "%02d:%02d",
                        TimeUnit.SECONDS.toMinutes(seconds) % TimeUnit.HOURS.toMinutes(1),
                        (seconds % TimeUnit.MINUTES.toSeconds(1)));
            }


            try {
                timeText.setText(timerText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (connectStatus == ConnectState.CONNECTED) {
                // Each tick queues the next one a second later, so ticks keep coming until the
                // stored state changes.
                handler.sendEmptyMessageDelayed(1000, 1000);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well; this plain Handler
        // does nothing there.
        return false;
    }

    public void setConnectStatus(ConnectState status) {
        this.connectStatus = status;
        if (status == ConnectState.CONNECTED) {
            // The view appears only after 300 ms, while the first tick sent on the next line fills
            // in the text right away.
            handler.postDelayed(() -> ConnectTimeView.this.setVisibility(VISIBLE), 300);
            handler.sendEmptyMessage(1000);
        } else {
            // Drops the pending show and ticks, so the timer stays hidden and stops updating.
            handler.removeCallbacksAndMessages(null);
            ConnectTimeView.this.setVisibility(GONE);
        }
    }


}
