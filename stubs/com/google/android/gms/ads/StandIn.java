// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central).
// Shared by the stand-in loaders and ads: callbacks run on the main thread, as the SDK's do; a
// request without an ad unit id fails with ERROR_CODE_INVALID_REQUEST, any other loads. A
// full-screen ad's show() reports shown, impression and dismissed; a second show fails.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private static final String DOMAIN = "com.google.android.gms.ads";
    private static Handler main;

    private StandIn() {
    }

    public static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    /** Calls the load callback with the ad that make() builds, or with the request's error. */
    public static <T> void load(String adUnitId, AdLoadCallback<T> callback, java.util.function.Supplier<T> make) {
        post(() -> {
            if (callback == null) {
                return;
            }
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID.", DOMAIN));
            } else {
                callback.onAdLoaded(make.get());
            }
        });
    }

    /** A full-screen ad's show; the callback is read when the events are delivered. */
    public static void show(boolean alreadyShown, java.util.function.Supplier<FullScreenContentCallback> callback) {
        post(() -> {
            FullScreenContentCallback c = callback.get();
            if (c == null) {
                return;
            }
            if (alreadyShown) {
                c.onAdFailedToShowFullScreenContent(new AdError(FullScreenContentCallback.ERROR_CODE_AD_REUSED,
                        "The ad has already been shown.", DOMAIN));
                return;
            }
            c.onAdShowedFullScreenContent();
            c.onAdImpression();
            c.onAdDismissedFullScreenContent();
        });
    }
}
