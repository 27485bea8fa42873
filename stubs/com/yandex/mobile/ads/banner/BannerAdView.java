// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// loadAd calls the listener on the main thread: onAdLoaded when an ad unit id is set,
// onAdFailedToLoad otherwise. A loaded banner reports its impression once it is on screen
// (attached to a window), and a click on it reports clicked / left application.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.StandIn;

public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;
    private boolean loaded;
    private boolean impressionReported;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
        init();
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(v -> {
            BannerAdEventListener l = listener;
            if (loaded && l != null) {
                l.onAdClicked();
                l.onLeftApplication();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
        setMinimumHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            BannerAdEventListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            AdRequestError error = adSize == null
                    ? new AdRequestError(AdRequestError.Code.INVALID_REQUEST, "Ad size is not set")
                    : StandIn.checkRequest(adUnitId);
            if (error != null) {
                l.onAdFailedToLoad(error);
                return;
            }
            loaded = true;
            impressionReported = false;
            l.onAdLoaded();
            reportImpressionIfShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionIfShown();
    }

    private void reportImpressionIfShown() {
        BannerAdEventListener l = listener;
        if (loaded && !impressionReported && !destroyed && l != null && isAttachedToWindow()) {
            impressionReported = true;
            l.onImpression(StandIn.impression(adUnitId));
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
