// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.ad.nativead;

public class NativeAdOptions {
    private final NativeAdListener loadListener;

    NativeAdOptions(NativeAdListener loadListener) {
        this.loadListener = loadListener;
    }

    public NativeAdListener getLoadListener() {
        return loadListener;
    }

    public static class Builder {
        private NativeAdListener loadListener;

        public Builder setLoadListener(NativeAdListener listener) {
            loadListener = listener;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(loadListener);
        }
    }
}
