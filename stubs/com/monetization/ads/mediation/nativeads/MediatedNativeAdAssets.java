// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.nativeads;

public class MediatedNativeAdAssets {
    private final MediatedNativeAdImage icon;
    private final String title;
    private final String body;
    private final String callToAction;
    private final String sponsored;

    MediatedNativeAdAssets(Builder b) {
        icon = b.icon;
        title = b.title;
        body = b.body;
        callToAction = b.callToAction;
        sponsored = b.sponsored;
    }

    public MediatedNativeAdImage getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getSponsored() {
        return sponsored;
    }

    public static class Builder {
        private MediatedNativeAdImage icon;
        private String title;
        private String body;
        private String callToAction;
        private String sponsored;

        public Builder setIcon(MediatedNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setSponsored(String sponsored) {
            this.sponsored = sponsored;
            return this;
        }

        public MediatedNativeAdAssets build() {
            return new MediatedNativeAdAssets(this);
        }
    }
}
