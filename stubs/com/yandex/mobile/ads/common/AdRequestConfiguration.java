// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// The request for a full-screen ad: ad unit id plus the preferred theme.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    private final String adUnitId;
    private final AdTheme preferredTheme;

    private AdRequestConfiguration(Builder b) {
        adUnitId = b.adUnitId;
        preferredTheme = b.preferredTheme;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdTheme getPreferredTheme() {
        return preferredTheme;
    }

    public static final class Builder {
        private final String adUnitId;
        private AdTheme preferredTheme;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setPreferredTheme(AdTheme theme) {
            preferredTheme = theme;
            return this;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(this);
        }
    }
}
