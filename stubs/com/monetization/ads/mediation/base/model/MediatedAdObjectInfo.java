// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.base.model;

public class MediatedAdObjectInfo {
    private final String adUnitId;

    MediatedAdObjectInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static class Builder {
        private String adUnitId;

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public MediatedAdObjectInfo build() {
            return new MediatedAdObjectInfo(adUnitId);
        }
    }
}
