/*
 * Shows an about screen with a toolbar whose back arrow acts like the back button, the app version
 * name, and a user id from e10.k(), which a copy button puts on the clipboard with a short
 * confirmation toast.
 */
package com.mirarex.vpn.base.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import util.ToastUtils;

import com.google.android.gms.internal.ads.e10;
import com.mirarex.vpn.base.BaseActivity;
import com.mirarex.vpn.base.R;

public class AboutUsActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    public AboutUsActivity() {
        // The layout given to the base class must contain the toolbar, version, user id and copy
        // button views that initViews looks up.
        super(R.layout.activity_about_us);
    }

    @Override
    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        // There may be no action bar, so the up arrow is enabled only when one exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_version_name)).setText(getString(R.string.version_name, ToastUtils.getAppVersionName()));
        ((TextView) findViewById(R.id.tvUserId)).setText(e10.k());
        // Copies the shown user id to the clipboard
        findViewById(R.id.btnCopy).setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // e10.k() is called again at click time, so the clipboard gets its current value
            // rather than the text shown earlier.
            clipboardManager.setPrimaryClip(
                    ClipData.newPlainText("UUID", e10.k())
            );
            Toast.makeText(AboutUsActivity.this, "Copied", Toast.LENGTH_SHORT).show();
        });
    }
}
