package com.norvitix.vpn.free.proxy.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.p_2;

import com.google.android.gms.internal.ads.b5_2;

import jg.m_2;

import ue.a_2;

public class AppLifecycleManager implements d_2,
        Application.ActivityLifecycleCallbacks {

    /**
     * Set when an activity starts or resumes. It is cleared when any activity is destroyed, so it
     * can be null while another activity is still shown.
     */
    public Activity currentActivity;

    public AppLifecycleManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        b0_2.j.g.a(this);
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
        a_2.q().j = activity;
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
    public void onStart(p_2 owner) {
        if (currentActivity != null) {
            b5_2.g("app lifecycle start fore ac " +
                    "name = " + currentActivity.getClass().getSimpleName());
        }
        a_2.q().getClass();
        try {
            // A failure while finishing stops the loop, but the rest of onStart still runs.
            for (Activity a : m_2.b) {
                a_2.q().getClass();
                if (a_2.f(a)) {
                    a.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isSplash = currentActivity != null &&
                TextUtils.equals(currentActivity.getClass().getSimpleName(),
                        "SplashActivity");
        // Only a non-splash foreground activity triggers the relaunch into this app's own package.
        if (!isSplash && currentActivity != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(jg.a_2.d());
            currentActivity.startActivity(intent);

            boolean isNative = currentActivity != null &&
                    TextUtils.equals(currentActivity.
                                    getClass().getSimpleName(),
                            "NativeIntAd");
            // A foreground NativeIntAd is finished after the relaunch has been started.
            if (isNative) {
                b5_2.g("app lifecycle ca is " +
                        "native, start splash and finish native");
                boolean isNativeAc =
                        currentActivity != null &&
                                TextUtils.equals(
                                currentActivity.getClass().getSimpleName(),
                                "NativeIntAd");
                if (isNativeAc) {
                    currentActivity.finish();
                }
            }
        }


    }

    @Override
    public void onStop(p_2 owner) {
    }
}
