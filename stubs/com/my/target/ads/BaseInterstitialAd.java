// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not on Maven Central).
// Base of the full-screen ads: slot id, load and the shown-once rule.
package com.my.target.ads;

import android.content.Context;

public abstract class BaseInterstitialAd {
    protected final int slotId;
    protected final Context context;
    protected boolean loaded;
    protected boolean destroyed;

    protected BaseInterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** R8 name of the SDK's internal hand-over of a loaded ad and its data (app/dispatch/ActionWrapper's myTarget case); nothing to hand over here. */
    public void a(com.my.target.t4_2 ad, com.my.target.m_2 adData) {
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
