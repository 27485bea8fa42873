package com.mirarex.vpn.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import util.ToastUtils;
import utils.TimeUtils;

/**
 * Subclasses pass their layout in the constructor and build their views in initViews, which
 * onCreate calls after setContentView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Dialog dialog;
    public final Intent intent = new Intent("android.intent.action.VIEW");
    public final int layoutId;
    public boolean resumed;
    /**
     * True from onCreate until onDestroy.
     */
    public boolean isActive;
    public boolean showContent = true;
    /**
     * false makes the window full screen, hiding the status bar.
     */
    public boolean showStatusBar = true;
    /**
     * -1 means no stop is waiting to be reported.
     */
    public long stopTime = -1;
    public boolean translucentStatusBar = false;
    /**
     * Set by the launch screen before onCreate, so code that watches activities can skip it.
     */
    public boolean isSplashPage;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    public void initViews() {
    }

    /** Fills a screen's content (the exit screen's icon and name); onCreate calls it after initViews. */
    public void showExitContent() {
    }

    /**
     * Sets the content view from layoutId; a subclass that builds its content itself overrides
     * this.
     */
    public void initLayout() {
        setContentView(this.layoutId);
    }

    /** Makes the toolbar this screen's action bar. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Same as setToolbar. */
    public void setupToolbar(Toolbar toolbar) {
        setToolbar(toolbar);
    }

    public final void openPrivacyPolicy() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.vpnapp.example/about/security_privacy.html"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, R.string.operation_failed, 1).show();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        if (!this.showStatusBar) {
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
            getWindow().addFlags(1024);
        }
        // translucentStatusBar must be set before onCreate runs, for example in a subclass
        // constructor, or it has no effect.
        if (this.translucentStatusBar) {
            View findViewWithTag = ((ViewGroup) getWindow().getDecorView()).findViewWithTag("TAG_COLOR");
            if (findViewWithTag != null) {
                findViewWithTag.setVisibility(View.GONE);
            }
            Window window = getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
            // needs; 1280 is LAYOUT_STABLE (256) plus LAYOUT_FULLSCREEN (1024), so content draws
            // under the status bar.
            window.addFlags(Integer.MIN_VALUE);
            window.getDecorView().setSystemUiVisibility(1280);
            window.setStatusBarColor(0);
            ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
            // A transparent spacer as tall as the status bar is reused by its tag, or added once
            // if missing.
            View findViewWithTag2 = viewGroup.findViewWithTag("TAG_ALPHA");
            if (findViewWithTag2 != null) {
                if (findViewWithTag2.getVisibility() == View.GONE) {
                    findViewWithTag2.setVisibility(View.VISIBLE);
                }
                findViewWithTag2.setBackgroundColor(Color.argb(0, 0, 0, 0));
            } else {
                Context context = viewGroup.getContext();
                View view = new View(context);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, ToastUtils.getStatusBarHeight()));
                view.setBackgroundColor(Color.argb(0, 0, 0, 0));
                view.setTag("TAG_ALPHA");
                viewGroup.addView(view);
            }
        }
        // Pins the shared VIEW intent to this app's own package.
        this.intent.setPackage(ToastUtils.getAppPackageName());
        if (this.showContent) {
            // With showContent false the subclass supplies its own content, but initViews still
            // runs.
            initLayout();
        }
        initViews();
        showExitContent();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // The dialog is dismissed only if it is still showing.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onStart() {
        super.onStart();
        long j = this.stopTime;
        if (j != -1) {
            // The value passed is the timestamp of the last stop, not a duration.
            TimeUtils.elapsed(1000, j);
        }
        // Reset so each stop is reported once; the first start reports nothing.
        this.stopTime = -1;
    }

    @Override // android.app.Activity
    public final void onStop() {
        super.onStop();
        this.stopTime = System.currentTimeMillis();
    }
}
