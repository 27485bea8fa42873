// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not on Maven Central).
// Demand-only interstitials keyed by instance id: loading marks the instance ready (an empty id
// fails), showing a ready instance reports opened and closed and uses the ad up, showing one that
// is not ready reports a show failure. The single listener is called on the main thread.
// onPause/onResume track the foreground activity, as the SDK's lifecycle hooks do.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

import java.util.HashSet;
import java.util.Set;

public final class IronSource {
    private static final Set<String> READY = new HashSet<>();
    private static ISDemandOnlyInterstitialListener listener;
    private static Activity resumedActivity;
    private static Handler main;

    private IronSource() {
    }

    private static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    public static synchronized void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static synchronized void onPause(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public static synchronized void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener l) {
        listener = l;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        post(() -> {
            ISDemandOnlyInterstitialListener l = currentListener();
            if (instanceId == null || instanceId.trim().isEmpty()) {
                if (l != null) {
                    l.onInterstitialAdLoadFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_INVALID_INSTANCE, "instanceId is empty"));
                }
                return;
            }
            synchronized (READY) {
                READY.add(instanceId);
            }
            if (l != null) {
                l.onInterstitialAdReady(instanceId);
            }
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        synchronized (READY) {
            return READY.contains(instanceId);
        }
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        post(() -> {
            boolean ready;
            synchronized (READY) {
                ready = READY.remove(instanceId);
            }
            ISDemandOnlyInterstitialListener l = currentListener();
            if (l == null) {
                return;
            }
            if (!ready) {
                l.onInterstitialAdShowFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
                return;
            }
            l.onInterstitialAdOpened(instanceId);
            l.onInterstitialAdClosed(instanceId);
        });
    }

    private static synchronized ISDemandOnlyInterstitialListener currentListener() {
        return listener;
    }
}
