// Stand-in for the Bigo Ads SDK (sg.bigo.ads, not on Maven Central).
// Loads by calling the listener on the main thread: onAdLoaded for a request with a slot id,
// onError otherwise.
package sg.bigo.ads.api;

public final class InterstitialAdLoader {
    private final AdLoadListener<InterstitialAd> listener;

    private InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        this.listener = listener;
    }

    public void loadAd(InterstitialAdRequest request) {
        StandInAd.load(request.slotId, listener);
    }

    public static final class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
