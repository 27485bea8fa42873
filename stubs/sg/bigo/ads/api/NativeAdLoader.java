// Stand-in for the Bigo Ads SDK (sg.bigo.ads, not on Maven Central).
// Loads by calling the listener on the main thread: onAdLoaded for a request with a slot id,
// onError otherwise.
package sg.bigo.ads.api;

public final class NativeAdLoader {
    private final AdLoadListener<NativeAd> listener;

    private NativeAdLoader(AdLoadListener<NativeAd> listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        StandInAd.load(request.slotId, listener);
    }

    public static final class Builder {
        private AdLoadListener<NativeAd> listener;

        public Builder withAdLoadListener(AdLoadListener<NativeAd> listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(listener);
        }
    }
}
