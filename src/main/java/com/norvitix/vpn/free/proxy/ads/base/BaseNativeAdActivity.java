/*
 * Base activity for screens that host a small native ad inside a given container. attachAdView
 * must run first: it creates the NativeAdView, empties the container, sets its height to wrap
 * content and registers the ads callback. updateAdContainer then either shows the container and
 * the ad and reports the display to ResumeHelper, or hides the container when no ad view was
 * attached. Both methods ignore a null container.
 */
package com.norvitix.vpn.free.proxy.ads.base;

import ad.AdsCallback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mirarex.vpn.ads.nativeads.small.NativeAdView;
import com.mirarex.vpn.allconnect.base.BaseStateActivity;

import resume.ResumeHelper;

public abstract class BaseNativeAdActivity extends BaseStateActivity {
    /**
     * Stays null until attachAdView runs; updateAdContainer uses that null to decide to hide the
     * container.
     */
    public NativeAdView adView;

    public BaseNativeAdActivity(int layoutId) {
        super(layoutId);
        new Handler(Looper.getMainLooper());
    }

    public final void updateAdContainer(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (adView != null) {
            // The container is made visible before showAd, so the ad draws in a shown parent.
            container.setVisibility(View.VISIBLE);
            adView.showAd();
            ResumeHelper.getInstance();
            ResumeHelper.onNativeAdShown();
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public final void attachAdView(ViewGroup container) {
        if (container == null) {
            return;
        }
        adView = new NativeAdView(this, null);
        container.removeAllViews();
        // The container must already carry layout params, since its height field is written
        // directly.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(params);
        adView.setOnAdsCallback(new AdsCallback(11));
        // The container is emptied first, so each attach leaves exactly one ad view in it and
        // replaces the earlier adView reference.
        container.addView(adView);
    }

}
