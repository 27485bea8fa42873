// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.maticoo.sdk.InitConfiguration;
import com.maticoo.sdk.ad.utils.error.Error;
import com.maticoo.sdk.utils.error.InternalError;

import java.nio.charset.StandardCharsets;

/** Init succeeds for a non-empty app key; callbacks of this SDK run on the main thread. */
public final class MaticooAds {
    private static Handler main;
    private static volatile String appKey;
    private static Boolean gdprConsent;

    private MaticooAds() {
    }

    public static void init(Activity activity, final InitConfiguration configuration, final InitCallback callback) {
        post(() -> {
            String key = configuration.getAppKey();
            if (key == null || key.trim().isEmpty()) {
                callback.onError(new InternalError(1, "App key is empty"));
                return;
            }
            appKey = key;
            callback.onSuccess();
        });
    }

    public static boolean isInit() {
        return appKey != null;
    }

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    /** The token carries the app key, placement and request time. */
    public static String getBiddingToken(String placementId, long timeMillis) {
        String raw = appKey + "|" + placementId + "|" + timeMillis + "|" + gdprConsent;
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    /** Null when an ad can be loaded for the placement, else the load error. */
    public static Error checkPlacement(String placementId) {
        if (placementId == null || placementId.trim().isEmpty()) {
            return new Error(204, "Placement id is empty");
        }
        return null;
    }
}
