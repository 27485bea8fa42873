// Stand-in for the Bigo Ads SDK (sg.bigo.ads, not on Maven Central).
// The ad the stand-in loaders hand out. A destroyed or shown ad counts as expired. Showing (the
// interstitial's show()) reports opened, impression and closed to the interaction listener on
// the main thread; an expired ad reports an error instead.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

final class StandInAd implements InterstitialAd, NativeAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdInteractionListener listener;
    private boolean destroyed;
    private boolean shown;

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Calls the load listener: an error for a missing slot id, else a new ad. */
    @SuppressWarnings("unchecked")
    static <T extends Ad> void load(String slotId, AdLoadListener<T> listener) {
        post(() -> {
            if (listener == null) {
                return;
            }
            if (slotId == null || slotId.trim().isEmpty()) {
                listener.onError(new AdError(AdError.ERROR_CODE_INVALID_REQUEST, "slot id is empty"));
            } else {
                listener.onAdLoaded((T) new StandInAd());
            }
        });
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isExpired() {
        return destroyed || shown;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    @Override
    public void show() {
        final boolean expired = isExpired();
        shown = true;
        post(() -> {
            AdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            if (expired) {
                l.onAdError(new AdError(AdError.ERROR_CODE_AD_EXPIRED, "ad is expired"));
                return;
            }
            l.onAdOpened();
            l.onAdImpression();
            l.onAdClosed();
        });
    }
}
