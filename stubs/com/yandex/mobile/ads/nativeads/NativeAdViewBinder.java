// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not on Maven Central).
// Which views of a NativeAdView show which asset. The stand-in's ads have no asset content, so
// binding uses only the ad view and its call-to-action view (for clicks) and the rating view
// (which gets no rating).
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class NativeAdViewBinder {
    final NativeAdView nativeAdView;
    final View callToActionView;
    final View ratingView;

    private NativeAdViewBinder(Builder b) {
        nativeAdView = b.nativeAdView;
        callToActionView = b.callToActionView;
        ratingView = b.ratingView;
    }

    public static final class Builder {
        private final NativeAdView nativeAdView;
        private View callToActionView;
        private View ratingView;

        public Builder(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        public Builder setAgeView(TextView v) { return this; }
        public Builder setBodyView(TextView v) { return this; }
        public Builder setCallToActionView(TextView v) { callToActionView = v; return this; }
        public Builder setDomainView(TextView v) { return this; }
        public Builder setFaviconView(ImageView v) { return this; }
        public Builder setFeedbackView(ImageView v) { return this; }
        public Builder setIconView(ImageView v) { return this; }
        public Builder setMediaView(MediaView v) { return this; }
        public Builder setPriceView(TextView v) { return this; }
        public Builder setRatingView(View v) { ratingView = v; return this; }
        public Builder setReviewCountView(TextView v) { return this; }
        public Builder setSponsoredView(TextView v) { return this; }
        public Builder setTitleView(TextView v) { return this; }
        public Builder setWarningView(TextView v) { return this; }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
