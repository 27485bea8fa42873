// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not on Maven Central).
// load() calls onLoad with the banner for a positive slot id, onNoAd otherwise. registerView
// reports the ad shown (onShow) and makes a click on the view report onClick. Callbacks run on
// the main thread.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.common.StandIn;
import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.banners.NativePromoBanner;

public final class NativeAd {
    private final int slotId;
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private View registeredView;

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    public void load() {
        StandIn.post(() -> {
            NativeAdListener l = listener;
            if (l == null) {
                return;
            }
            IAdLoadingError error = StandIn.checkSlot(slotId);
            if (error != null) {
                l.onNoAd(error, this);
                return;
            }
            banner = new NativePromoBanner(null, null, null);
            l.onLoad(banner, this);
        });
    }

    public void registerView(View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(v -> {
            NativeAdListener l = listener;
            if (l != null) {
                l.onClick(this);
            }
        });
        StandIn.post(() -> {
            NativeAdListener l = listener;
            if (l != null && registeredView == view) {
                l.onShow(this);
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public interface NativeAdListener {
        void onLoad(NativePromoBanner banner, NativeAd ad);

        void onNoAd(IAdLoadingError error, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }
}
