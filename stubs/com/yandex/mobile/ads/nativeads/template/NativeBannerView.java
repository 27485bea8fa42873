// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// The SDK's ready-made native ad layout; setAd binds the ad to this view.
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;

import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

public class NativeBannerView extends NativeAdView {
    public NativeBannerView(Context context) {
        super(context);
    }

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(NativeAd ad) {
        try {
            ad.bindNativeAd(new NativeAdViewBinder.Builder(this).build());
        } catch (NativeAdException e) {
            android.util.Log.w("Yandex Mobile Ads", "NativeBannerView: " + e.getMessage());
        }
    }
}
