package com.norvitix.vpn.free.proxy.main.privacy;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.free.proxy.main.MainActivity;

import analytics.EventTracker;
import listeners.ButtonClickListener;
import listeners.LinkClickListener;
import prefs.PreferenceStore;
import settings.DateFormats;
import utils.AppUtils;

import java.text.SimpleDateFormat;

public class PrivacyActivityNew extends BaseActivity implements View.OnClickListener {
    public TextView acceptButton;

    public PrivacyActivityNew() {
        super(2131558450);
    }

    /**
     * The event is logged on every call, even when the visibility check below ignores the tap.
     */
    public void onAccept(View view) {
        EventTracker.logEvent("PrivacyAccept");
        // Accepting only counts while the accept button is visible.
        if (this.acceptButton.getVisibility() == 0) {
            // MainActivity is started and the flag stored before finish(), so both happen before
            // this screen closes.
            MainActivity.launch(this);
            SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
            PreferenceStore.putBoolean("l11lllllll", false);
            finish();
        }
    }

    @Override
    public final void initViews() {
        ((TextView) findViewById(2131363358)).setText(getString(2131952634, new Object[]{AppUtils.getAppName()}));
        TextView textView = (TextView) findViewById(2131363359);
        textView.setText(Html.fromHtml(getString(2131952635)));
        textView.setOnClickListener(new LinkClickListener(this, 9));
        findViewById(2131362094).setOnClickListener(new ButtonClickListener(this, 10));
        this.acceptButton = (TextView) findViewById(2131362084);
        this.acceptButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the accept button routes here; the other clickable views have their own listeners.
        if (view.getId() == 2131362084) {
            onAccept(view);
        }
    }
}
