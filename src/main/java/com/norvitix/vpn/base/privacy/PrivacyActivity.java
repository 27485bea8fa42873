/*
 * Shows the privacy notice with the app icon, app name and a policy link, and routes onward when
 * the accept button is tapped. initViews stores the launch action and binds the views; onAccept
 * later uses that action to decide whether to just close, open the MAIN action, or start the
 * guide.
 */
package com.norvitix.vpn.base.privacy;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.b0_2;

import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.base.R;
import com.norvitix.vpn.base.guide.GuideActivity;

import appinfo.AppConstants;
import intents.IntentActions;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

    public String action;
    public TextView acceptButton;

    public PrivacyActivity() {
        // The layout is handed to BaseActivity rather than set in this class.
        super(R.layout.activity_privacy);
    }

    @Override
    public final void initViews() {
        // Saved in a field so onAccept can route on it later.
        action = getIntent().getAction();
        b0_2.x("getIntent().getAction() = " + getIntent().getAction());
        ImageView img = findViewById(R.id.ivAppIcon);
        img.setImageDrawable(AppConstants.getAppIcon());
        TextView tvPrivacyContent = findViewById(R.id.tvPrivacyContent);
        String content = getString(R.string.privacy_content, AppConstants.getAppName());
        tvPrivacyContent.setText(content);
        TextView detail = findViewById(R.id.tvPrivacyLink);
        // The link string is parsed as HTML so its markup renders as styled text.
        detail.setText(Html.fromHtml(getString(R.string.privacy_detail_link)));
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openPrivacyPolicy();
            }
        });

        acceptButton = findViewById(R.id.btnAccept);
        acceptButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAccept) {
            onAccept(view);
        }
    }

    public void onAccept(View view) {
        // Clicks are ignored while the button is hidden or gone.
        if (acceptButton.getVisibility() != View.VISIBLE) {
            return;
        }

        // TextUtils.equals accepts a null action, which matches neither string and so falls
        // through to the guide branch; from settings the screen only closes, returning to whatever
        // opened it.
        if (TextUtils.equals(action, "show_consent_when_load_from_settings")) {
            finish();
        } else if (TextUtils.equals(action, "show_consent_when_load")) {
            Intent intent = new Intent();
            intent.setAction(IntentActions.build("."+ "MAIN"));
            startActivity(intent);
            finish();
        } else {
            // Any other action, including none, starts the guide explicitly by class.
            startActivity(new Intent(PrivacyActivity.this, GuideActivity.class));
            finish();
        }
    }

    /**
     * Closes without any routing, unlike onAccept.
     */
    public void onExit(View view) {
        finish();
    }
}
