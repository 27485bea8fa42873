/*
 * Forwards pause and resume to IronSource in the same way, but on the state-aware base activity,
 * and subclasses can override both callbacks.
 */
package com.norvitix.vpn.free.proxy.ads.ir;

import com.ironsource.mediationsdk.IronSource;
import com.mirarex.vpn.allconnect.base.BaseStateActivity;

public abstract class BaseIronSourceStateActivity extends BaseStateActivity {
    public BaseIronSourceStateActivity(int layoutResID) {
        super(layoutResID);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
