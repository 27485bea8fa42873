// Stand-in for the DigitalTurbine (Fyber Marketplace) SDK (com.fyber:marketplace-sdk, not on Maven Central),
// as the Yandex DigitalTurbine mediation adapter calls it. Called members only.
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Initialization succeeds for a non-empty app id; every callback of this SDK runs on the main thread. */
public final class InneractiveAdManager {
    private static Handler main;
    private static Boolean gdprConsent;
    private static boolean child;

    private InneractiveAdManager() {
    }

    public static void initialize(Context context, final String appId, final OnFyberMarketplaceInitializedListener listener) {
        post(() -> listener.onFyberMarketplaceInitialized(appId == null || appId.trim().isEmpty()
                ? OnFyberMarketplaceInitializedListener.FyberInitStatus.INVALID_APP_ID
                : OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY));
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void currentAudienceIsAChild() {
        child = true;
    }

    static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }
}
