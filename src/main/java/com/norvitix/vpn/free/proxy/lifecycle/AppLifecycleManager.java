/*
 * Tracks the visible activity through activity callbacks and reacts when ProcessLifecycleOwner
 * reports that the whole process has come to the foreground. The constructor has to run with the
 * Application for either source of events to reach this object. On each foreground start it
 * finishes any live activity whose class is listed as an ad activity. Unless the tracked activity
 * is SplashActivity, it then launches a VIEW intent for the app's own package and finishes a
 * NativeIntAd activity.
 */
package com.norvitix.vpn.free.proxy.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.cache.AdCacheManager;
import app.report.ReportUtils;

import util.AppContext;
import util.ToastUtils;

public class AppLifecycleManager implements DefaultLifecycleObserver,
        Application.ActivityLifecycleCallbacks {

    /**
     * Set on start and resume, and set to null when any activity is destroyed, so it can be null
     * in onStart.
     */
    public Activity currentActivity;

    public AppLifecycleManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Only resume passes the activity on to AdCacheManager.
        AdCacheManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        if (currentActivity != null) {
            ReportUtils.writeLog("app lifecycle start fore ac " +
                    "name = " + currentActivity.getClass().getSimpleName());
        }
        AdCacheManager.getInstance();
        try {
            // Matching here uses fully qualified class names, while the checks below use simple
            // names. Any exception is printed and the rest of onStart goes on.
            for (Activity a : AppContext.getActivities()) {
                AdCacheManager.getInstance();
                if (AdCacheManager.getAdActivityClasses().contains(a.getClass().getName())) {
                    a.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matching on the simple name means a class named SplashActivity in any package counts.
        boolean isSplash = currentActivity != null &&
                TextUtils.equals(currentActivity.getClass().getSimpleName(),
                        "SplashActivity");
        if (!isSplash && currentActivity != null) {
            // The intent carries only an action and a package, with no data, and it starts from
            // the tracked activity.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(ToastUtils.getPackageName());
            currentActivity.startActivity(intent);

            boolean isNative = currentActivity != null &&
                    TextUtils.equals(currentActivity.
                                    getClass().getSimpleName(),
                            "NativeIntAd");
            if (isNative) {
                ReportUtils.writeLog("app lifecycle ca is " +
                        "native, start splash and finish native");
                boolean isNativeAc =
                        currentActivity != null &&
                                TextUtils.equals(
                                currentActivity.getClass().getSimpleName(),
                                "NativeIntAd");
                if (isNativeAc) {
                    // The NativeIntAd screen is closed after the new intent starts, so it is not
                    // left in the back stack.
                    currentActivity.finish();
                }
            }
        }


    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }
}
