/*
 * Shows a status line for the current connection state, made of an optional icon, a colored
 * message and a divider, and hides or shows the whole view to match. setConnectStatus first turns
 * the state into a number through legacyOrdinal. It then picks the icon, text, color and divider
 * from that number. A single hideRunnable is shared with the handler: the connected look schedules
 * it, and every later call cancels it first, so a delayed hide cannot outlast a newer state.
 */
package com.norvitix.vpn.free.proxy.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvitix.vpn.free.proxy.R;

import vpn.connect.ConnectState;

public class ConnectStatusView extends FrameLayout {

    public View dividerView;
    public ImageView statusIcon;
    public TextView statusText;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the view, and posted hides run on that thread.
     */
    public Handler handler = new Handler();

    /**
     * Kept as one instance so that removeCallbacks can find and cancel exactly the hide that
     * postDelayed queued.
     */
    private final Runnable hideRunnable = () -> ConnectStatusView.this.setVisibility(GONE);

    public ConnectStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.connect_status_view, this);

        statusIcon = findViewById(R.id.status_icon);
        statusText = findViewById(R.id.status_text);
        dividerView = findViewById(R.id.divider);
    }


    public void setConnectStatus (ConnectState status) {
        // Without this cancel, a hide posted by an earlier CONNECTED call could fire after, say,
        // DISCONNECTING has made the view visible again.
        handler.removeCallbacks(hideRunnable);
        // Branches on the number legacyOrdinal gives the state, so a state left out there shows
        // the default look.
        switch (legacyOrdinal(status)) {
            case 0:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_enconnect_lightning);
                statusText.setTextColor(getResources().getColor(R.color.status_text_paused));
                statusText.setText(R.string.connecting);
                dividerView.setVisibility(View.VISIBLE);
                break;
            // This look hides the whole view at once and returns, so it skips the final
            // setVisibility(VISIBLE).
            case 2:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(2131231150);
                statusText.setTextColor(getResources().getColor(2131099839));
                statusText.setText(2131887303);
                dividerView.setVisibility(GONE);
                ConnectStatusView.this.setVisibility(GONE);
                return;
            // Both numbers share the authenticating look; legacyOrdinal gives 3 for TESTING and 8
            // for SELECTING.
            case 3:
            case 8:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_enconnect_lightning);
                statusText.setTextColor(getResources().getColor(R.color.status_text_paused));
                statusText.setText(R.string.authenticating);
                dividerView.setVisibility(View.VISIBLE);
                break;
            // CONNECTED lands here. The early return means the view is not made visible: it keeps
            // its current visibility and hides itself 300 ms later, unless a later
            // setConnectStatus call cancels that hide first.
            case 4:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_lock_closed);
                statusText.setTextColor(getResources().getColor(R.color.status_text_enabled));
                statusText.setText(R.string.status_connected);
                dividerView.setVisibility(View.VISIBLE);
                handler.postDelayed(hideRunnable, 300);
                return;
            case 5:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_enconnect_lightning);
                statusText.setTextColor(getResources().getColor(R.color.status_text_paused));
                statusText.setText(R.string.status_paused);
                dividerView.setVisibility(View.VISIBLE);
                break;
            // DISCONNECTING lands here; unlike the other in-progress looks, it hides the divider.
            case 7:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_enconnect_lightning);
                statusText.setTextColor(getResources().getColor(R.color.status_text_paused));
                statusText.setText(R.string.disabling);
                dividerView.setVisibility(GONE);
                break;
            // DISABLED lands here; it drops the icon and leaves only the tap prompt and the
            // divider.
            case 9:
                statusIcon.setVisibility(GONE);
                statusText.setTextColor(getResources().getColor(R.color.status_text_tapto_enable));
                statusText.setText(R.string.tap_connect);
                dividerView.setVisibility(View.VISIBLE);
                break;
            case 10:
                statusIcon.setVisibility(GONE);
                statusText.setTextColor(getResources().getColor(R.color.status_text_disabled));
                statusText.setText(R.string.connect_later);
                dividerView.setVisibility(View.VISIBLE);
                break;
            // Every state that legacyOrdinal maps to -1, such as LOADING, shares this look.
            default:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_enconnect_lightning);
                statusText.setTextColor(getResources().getColor(R.color.status_text_paused));
                statusText.setText(2131887279);
                dividerView.setVisibility(View.VISIBLE);
                break;
        }
        // Reached by each case that breaks instead of returning, so those looks always end with
        // the view visible.
        ConnectStatusView.this.setVisibility(VISIBLE);
    }

    /**
     * The cases of setConnectStatus are numbered after an older list of states; this maps the
     * current states onto those numbers, and -1 (the default look) for a state without a case.
     */
    private static int legacyOrdinal(ConnectState status) {
        // For example, CONNECTED returns 4 and so takes the case that posts the delayed hide.
        switch (status) {
            case CONNECTING:
                return 0;
            case TESTING:
                return 3;
            case CONNECTED:
                return 4;
            case DISCONNECTING:
                return 7;
            case SELECTING:
                return 8;
            case DISABLED:
                return 9;
            default:
                return -1;
        }
    }

}
