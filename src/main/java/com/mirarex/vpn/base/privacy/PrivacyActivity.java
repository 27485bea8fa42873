/*
 * Shows the privacy consent screen: the app icon, a policy text filled with the app name, and an
 * HTML link that opens the full policy. Accepting picks the next step from the action of the
 * launching intent. The settings action only closes the screen. The load action starts the
 * package's ".MAIN" action and closes. Any other action, including none, opens GuideActivity and
 * closes.
 */
package com.mirarex.vpn.base.privacy;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirarex.vpn.base.BaseActivity;
import com.mirarex.vpn.base.R;
import com.mirarex.vpn.base.guide.GuideActivity;

import intents.IntentActions;

import common.AppInfo;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    public TextView btnAccept;
    public String action;

    public PrivacyActivity() {
        super(R.layout.activity_privacy);
    }

    @Override
    public final void initViews() {
        // The action is read once here, so onAccept routes by the intent that was current when the
        // views were set up.
        action = getIntent().getAction();
        IntentActions.log("getIntent().getAction() = " + getIntent().getAction());
        // logo
        ImageView ivAppIcon = findViewById(R.id.ivAppIcon);
        ivAppIcon.setImageDrawable(AppInfo.getAppIcon());
        // 政策
        TextView tvPrivacyContent = findViewById(R.id.tvPrivacyContent);
        tvPrivacyContent.setText(getString(R.string.privacy_content, AppInfo.getAppName()));
        // 政策详情
        TextView tvPrivacyLink = findViewById(R.id.tvPrivacyLink);
        // Html.fromHtml turns the string resource's markup into styled text; the click is handled
        // by the listener below, not by any link inside the text.
        tvPrivacyLink.setText(Html.fromHtml(getString(R.string.privacy_detail_link)));
        tvPrivacyLink.setOnClickListener(v -> PrivacyActivity.this.showPrivacyPolicy());
        // 同意
        btnAccept = findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAccept) {
            onAccept(v);
        }
    }

    public void onAccept(View v) {
        // Clicks are ignored while the accept button is hidden or gone, so a hidden button cannot
        // move the user on.
        if (btnAccept.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextUtils.equals accepts null, so a launch with no action falls through to the guide
        // branch.
        if (TextUtils.equals(action, "show_consent_when_load_from_settings")) {
            finish();
        } else if (TextUtils.equals(action, "show_consent_when_load")) {
            // 跳转到Main 界面
            Intent intent = new Intent();
            // An implicit intent built from the package-scoped ".MAIN" action; the resolving
            // activity is whatever declares that action.
            intent.setAction(IntentActions.getPackageAction(".MAIN"));
            startActivity(intent);
            finish();
        } else {
            // 跳转到指导页
            startActivity(new Intent(PrivacyActivity.this, GuideActivity.class));
            finish();
        }
    }

    public void onExit(View v) {
        finish();
    }

}
