// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not on Maven Central).
// load() calls onLoad for a positive slot id, onNoAd otherwise; show() of a loaded ad reports
// display and dismiss (and uses the ad up), show() of an ad that is not loaded reports
// onFailedToShow. Callbacks run on the main thread.
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.StandIn;
import com.my.target.common.models.IAdLoadingError;

public final class InterstitialAd extends BaseInterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context) {
        super(slotId, context);
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.post(() -> {
            InterstitialAdListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            IAdLoadingError error = StandIn.checkSlot(slotId);
            if (error != null) {
                l.onNoAd(error, this);
            } else {
                loaded = true;
                l.onLoad(this);
            }
        });
    }

    public void show() {
        final boolean ready = loaded && !destroyed;
        loaded = false;
        StandIn.post(() -> {
            InterstitialAdListener l = listener;
            if (l == null) {
                return;
            }
            if (!ready) {
                l.onFailedToShow(this);
                return;
            }
            l.onDisplay(this);
            l.onDismiss(this);
        });
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(IAdLoadingError error, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onFailedToShow(InterstitialAd ad);
    }
}
