/*
 * Shows an exit screen: the base class inflates the layout passed to its constructor, and
 * showExitContent fills the icon and title with the app's own icon and name, then posts a task to
 * the main thread to run 1200 ms later.
 */
package com.mirarex.vpn.base.exit;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.text.m_2;

import com.mirarex.vpn.base.BaseActivity;
import com.mirarex.vpn.base.R;

import util.ToastUtils;

public class ExitingActivity extends BaseActivity {
    public static final int ZERO = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ExitingActivity() {
        super(R.layout.activity_exiting);
    }

    /**
     * Left empty so the back button does nothing while this screen is up.
     */
    @Override // android.app.Activity
    public final void onBackPressed() {
    }

    @Override
    public final void showExitContent() {
        ImageView iv = (ImageView) findViewById(R.id.ivIcon);
        TextView tv = (TextView) findViewById(R.id.tvTitle);
        iv.setImageDrawable(ToastUtils.getAppIcon());
        tv.setText(ToastUtils.getAppName());
        this.handler.postDelayed(new m_2(this, 4), 1200L);
    }
}
