// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.ad.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.maticoo.sdk.ad.utils.error.Error;
import com.maticoo.sdk.core.MaticooAds;

/** The banner view: loadAd fills it, attaching it to a window reports the show, a tap the click. */
public class BannerAd extends FrameLayout {
    private final String placementId;
    private BannerAdListener listener;

    public BannerAd(Activity activity, BannerAdOptions options) {
        super(activity);
        placementId = options.getPlacementId();
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerAdClicked(placementId);
            }
        });
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaticooAds.post(() -> {
            if (listener == null) {
                return;
            }
            Error error = MaticooAds.checkPlacement(placementId);
            if (error != null) {
                listener.onBannerAdFailed(placementId, error);
            } else {
                listener.onBannerAdReady(placementId, this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onBannerAdShow(placementId);
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
