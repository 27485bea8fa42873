/*
 * A screen that offers three HTML-formatted text options plus close and upgrade icons, all handled
 * by one click listener. Each tap either just finishes the screen or finishes it with RESULT_OK,
 * so the caller can tell the two outcomes apart.
 */
package com.norvitix.vpn.free.proxy.main;

import android.content.Intent;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.free.proxy.R;

public class ConnFailedActivity extends BaseActivity implements View.OnClickListener {

    public ConnFailedActivity() {
        super(R.layout.activity_conn_failed);
    }

    @Override
    public void initViews() {
        TextView optionWifiSettings = findViewById(R.id.tv_option_wifi_settings);
        TextView optionResultClose = findViewById(R.id.tv_option_result_close);
        TextView optionThirdSelection = findViewById(R.id.tv_option_third);

        // findViewById returns null for an id missing from the layout. The three text options are
        // therefore optional, while the two icons below must exist or setOnClickListener throws.
        if (null != optionWifiSettings) {
            optionWifiSettings.setText(Html.fromHtml(getString(R.string.label_turn_off_wi_fi)));
            optionWifiSettings.setOnClickListener(this);
        }

        if (null != optionResultClose) {
            optionResultClose.setText(Html.fromHtml(getString(R.string.label_result_close)));
            optionResultClose.setOnClickListener(this);
        }

        if (null != optionThirdSelection) {
            optionThirdSelection.setText(Html.fromHtml(getString(R.string.label_option_third_selection)));
            optionThirdSelection.setOnClickListener(this);
        }

        findViewById(R.id.iv_market_close).setOnClickListener(this);
        findViewById(R.id.iv_upgrade_premium).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_option_wifi_settings:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                // falls through: the page closes after opening the settings
            case R.id.iv_market_close:
                finish();
                break;
            // These two set RESULT_OK. The Wi-Fi option and the close icon finish without setting
            // a result, so the caller receives RESULT_CANCELED.
            case R.id.iv_upgrade_premium:
            case R.id.tv_option_result_close:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
