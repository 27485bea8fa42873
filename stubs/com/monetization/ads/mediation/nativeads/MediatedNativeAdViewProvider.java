// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.nativeads;

import android.view.View;
import android.widget.FrameLayout;

/** The views of the host's native ad layout that an adapter binds the ad to. */
public class MediatedNativeAdViewProvider {
    private final View nativeAdView;
    private final View iconView;
    private final View titleView;
    private final View bodyView;
    private final View callToActionView;
    private final FrameLayout mediaView;

    public MediatedNativeAdViewProvider(View nativeAdView, View iconView, View titleView, View bodyView,
            View callToActionView, FrameLayout mediaView) {
        this.nativeAdView = nativeAdView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.callToActionView = callToActionView;
        this.mediaView = mediaView;
    }

    public View getNativeAdView() {
        return nativeAdView;
    }

    public View getIconView() {
        return iconView;
    }

    public View getTitleView() {
        return titleView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public FrameLayout getMediaView() {
        return mediaView;
    }
}
