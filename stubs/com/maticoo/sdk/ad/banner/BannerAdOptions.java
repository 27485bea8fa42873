// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.ad.banner;

public class BannerAdOptions {
    private final String placementId;

    BannerAdOptions(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public static class Builder {
        private final String placementId;

        public Builder(String placementId) {
            this.placementId = placementId;
        }

        public Builder setCanCloseAd(boolean canClose) {
            return this;
        }

        public Builder setAutoRefresh(boolean autoRefresh) {
            return this;
        }

        public BannerAdOptions build() {
            return new BannerAdOptions(placementId);
        }
    }
}
