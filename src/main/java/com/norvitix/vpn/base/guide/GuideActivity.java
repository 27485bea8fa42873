/*
 * Shows a three-page onboarding pager and, when the user taps either the go button or the skip
 * text, opens the next screen and clears the first-open flag. onCreate sets up the window, binds
 * the pager, indicator and both buttons, and wires the adapter and page listener. onClick picks
 * the destination from the package name and a stored opt-out flag, then finishes.
 */
package com.norvitix.vpn.base.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mirarex.vpn.base.view.circleindicator.CircleIndicator;
import com.norvitix.vpn.base.R;
import com.norvitix.vpn.base.view.rtl.RtlViewPager;

import pager.GuidePageListener;
import se.MmkvStore;
import utils.AppUtils;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener {

    public View btnGo;
    public View tvSkip;
    public RtlViewPager viewPager;
    public CircleIndicator indicator;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnGo || id == R.id.tvSkip) {
            // Defaults to false when never stored, so the purchase route applies unless the flag
            // was explicitly set to true.
            boolean notSpend = MmkvStore.getBoolean("key_not_spend", false);
            // These two app variants open the in-app purchase screen unless the user opted out of spending.
            if ((TextUtils.equals(AppUtils.getPackageName(), "free.vpn.unblock.proxy.securevpn")
                    || TextUtils.equals(AppUtils.getPackageName(), "com.freevpn.unblock.proxy")
            ) && !notSpend) {
                Intent intent = new Intent();
                intent.setAction(AppUtils.buildAction("."+ "IabAction"));
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction(AppUtils.buildAction("."+ "MAIN"));
                // Reached for every other package, and for the two listed ones once the opt-out
                // flag is true.
                intent.putExtra("show_launcher_ad_key", true);
                startActivity(intent);
            }

            // Written on both routes before finishing, so the flag is cleared whichever screen
            // opens next.
            MmkvStore.putBoolean("key_guide_first_open", false);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the framework throws, which
        // is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        Intent intent = getIntent();
        // With no launch intent the activity closes before any view is bound, so the view fields
        // stay null.
        if (intent == null) {
            finish();
            return;
        }

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        // Copying the configuration's direction makes the pager and its dots follow right-to-left
        // locales together.
        viewPager.setLayoutDirection(getResources().getConfiguration().getLayoutDirection());
        indicator.setLayoutDirection(getResources().getConfiguration().getLayoutDirection());

        btnGo = findViewById(R.id.btnGo);
        btnGo.setOnClickListener(this);

        tvSkip = findViewById(R.id.tvSkip);
        tvSkip.setOnClickListener(this);

        GuidePagerAdapter adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new GuidePageListener(this));
    }
}
