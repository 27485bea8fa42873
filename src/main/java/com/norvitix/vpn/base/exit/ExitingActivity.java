/*
 * Shows the app's icon and name on a plain screen, then runs a k_2 task on the main thread 1.2
 * seconds later; back presses are swallowed in the meantime.
 */
package com.norvitix.vpn.base.exit;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.k_2;

import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.base.R;

import utils.AppConstants;

public class ExitingActivity extends BaseActivity {
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public static final int CRYSTAL_FLAG_SEAL;

    static {
        CRYSTAL_FLAG_SEAL = 0;
    }

    public ExitingActivity() {
        super(R.layout.activity_exiting);
    }

    @Override // com.mirarex.vpn.base.BaseActivity
    public final void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.ivIcon);
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        imageView.setImageDrawable(AppConstants.getAppIcon());
        textView.setText(AppConstants.getAppName());
        // The delay is 1200 ms, counted from the moment the views are filled.
        this.handler.postDelayed(new k_2(this, 13), 1200L);
    }

    // Back is ignored while the exit screen is shown.
    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onBackPressed() {
    }
}
