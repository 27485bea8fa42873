/*
 * Shows a privacy consent screen. initViews fills a title with the app name, sets an HTML text and
 * a second view to the shared privacy click listener, and routes the accept button through
 * onClick. Accepting opens MainActivity, stores true under the preference key and closes this
 * screen.
 */
package com.norvitix.vpn.free.proxy.main.privacy;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.e;
import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.free.proxy.main.MainActivity;

import common.DateFormats;
import io.nekohasekai.sfa.R;
import prefs.Prefs;
import privacy.PrivacyClickListener;
import util.ToastUtils;

import java.text.SimpleDateFormat;

public class PrivacyActivityNew extends BaseActivity implements View.OnClickListener {
    public TextView acceptButton;

    public PrivacyActivityNew() {
        super(R.layout.activity_privacy_new);
    }

    /**
     * The event is logged on every call, even when the button is hidden and nothing else happens.
     */
    public void onAccept(View view) {
        e.logEvent("PrivacyAccept");
        // Accepting only counts while the accept button is visible.
        if (this.acceptButton.getVisibility() == View.VISIBLE) {
            MainActivity.launch(this);
            SimpleDateFormat dateFormat = DateFormats.format;
            Prefs.putBoolean("l11lllllll", true);
            finish();
        }
    }

    @Override
    public final void initViews() {
        ((TextView) findViewById(2131363358)).setText(getString(2131952634, new Object[]{ToastUtils.getAppName()}));
        TextView textView = (TextView) findViewById(2131363359);
        textView.setText(Html.fromHtml(getString(2131952635)));
        textView.setOnClickListener(new PrivacyClickListener(this, 0));
        findViewById(2131362094).setOnClickListener(new PrivacyClickListener(this, 1));
        this.acceptButton = (TextView) findViewById(2131362084);
        this.acceptButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the accept button is registered with this listener, and the id check keeps any
        // other view from triggering acceptance.
        if (view.getId() == 2131362084) {
            onAccept(view);
        }
    }
}
