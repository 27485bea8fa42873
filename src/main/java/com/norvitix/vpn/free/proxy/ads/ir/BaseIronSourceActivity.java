/*
 * Base activity that forwards pause and resume to the IronSource SDK after the parent's handling.
 * Its onPause is final, so subclasses cannot override it.
 */
package com.norvitix.vpn.free.proxy.ads.ir;

import com.ironsource.mediationsdk.IronSource;
import com.mirarex.vpn.base.BaseActivity;

public abstract class BaseIronSourceActivity extends BaseActivity {

    public BaseIronSourceActivity(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
