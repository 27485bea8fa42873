package com.google.firebase.messaging;

import com.mirarex.vpn.iap.activity.BillingClientActivity;

import ads.AdController;
import app.ads.config.NavLabels;
import app.push.CallbackDispatcher;
import logging.AdLogger;

/**
 * App runnable that R8 left under this library name (the class is not in the sources; written
 * from its callers). Kinds 19 and 20 follow an AdMob paid event (app.dispatch.ActionWrapper) and
 * log the value stored on the ad controller; kind 24 follows the purchase dialog of the billing
 * screen (app.push.CallbackDispatcher kind 12) and closes that screen.
 */
public final class i0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public i0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                ((BillingClientActivity) dispatcher.target).closeAndExit();
                return;
            }
            default: {
                AdController ad = (AdController) target;
                AdLogger.log(NavLabels.labelFor(ad.placeId),
                        ad.describe("Paid " + ad.valueMicros + " " + ad.currencyCode));
            }
        }
    }
}
