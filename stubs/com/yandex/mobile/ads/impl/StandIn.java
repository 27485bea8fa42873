// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// Shared by the stand-in loaders and ads: callbacks run on the main thread, as the SDK's do; a
// request without an ad unit id fails, any other loads; an impression's raw data names the ad unit.
package com.yandex.mobile.ads.impl;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandIn {
    private static Handler main;

    private StandIn() {
    }

    public static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    /** Null when the request can load, else the error the load listener gets. */
    public static AdRequestError checkRequest(String adUnitId) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            return new AdRequestError(AdRequestError.Code.INVALID_REQUEST, "Ad unit id is empty");
        }
        return null;
    }

    public static ImpressionData impression(String adUnitId) {
        String raw;
        try {
            raw = new JSONObject().put("ad_unit_id", adUnitId).toString();
        } catch (JSONException e) {
            raw = "{}";
        }
        final String data = raw;
        return () -> data;
    }
}
