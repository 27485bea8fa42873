/*
 * Shows a connection-failed screen: initViews keeps one view in mainView and wires two buttons to
 * the shared click listener with codes 7 and 4, and every onResume reports to ResumeHelper.
 */
package com.norvitix.vpn.free.proxy.main;

import android.view.View;

import com.mirarex.vpn.base.BaseActivity;

import app.main2.ConnFailedClickListener;
import resume.ResumeHelper;

public class ConnFailedPremiumActivity extends BaseActivity {
    public View mainView;

    public ConnFailedPremiumActivity() {
        super(2131558433);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ResumeHelper.getInstance().markResumed();
    }

    @Override
    public final void initViews() {
        this.mainView = findViewById(2131362798);
        findViewById(2131362086).setOnClickListener(new ConnFailedClickListener(this, 7));
        findViewById(2131362098).setOnClickListener(new ConnFailedClickListener(this, 4));
    }
}
