/*
 * Screen that shows the app version, the user's id and a copy button. The layout is handed to the
 * superclass in the constructor, and initViews then fills the views from that layout. It gets the
 * toolbar with an up arrow whose taps go to a NavClickListener. The version text comes from a
 * formatted string resource.
 */
package com.norvitix.vpn.base.settings;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.base.R;

import clipboard.CopyClickListener;
import account.UserIdentity;
import appinfo.AppConstants;
import navigation.NavClickListener;

/**
 * 类说明：关于我们界面
 */
public class AboutUsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The superclass receives the layout id; initViews then looks up views inside it.
     */
    public AboutUsActivity() {
        super(R.layout.activity_about_us);
    }

    @Override
    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        // getSupportActionBar can return null, so the up-arrow settings are applied only when an
        // action bar exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new NavClickListener(AboutUsActivity.this, 2));
        TextView text = findViewById(R.id.tv_version_name);
        // The version name is inserted into the version_name string resource as its format
        // argument.
        text.setText(getString(R.string.version_name, AppConstants.getVersionName()));
        TextView tvUserId = findViewById(R.id.tvUserId);
        // Displays the value UserIdentity.getUserId() returns, unchanged.
        tvUserId.setText(UserIdentity.getUserId());

        findViewById(R.id.btnCopy).setOnClickListener(new CopyClickListener(AboutUsActivity.this, 4));
    }
}
