// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.ad.nativead;

import android.content.Context;

import com.maticoo.sdk.ad.utils.error.Error;
import com.maticoo.sdk.ad.video.VideoOptions;
import com.maticoo.sdk.core.MaticooAds;

/** Loads one native ad for the placement id and hands it to the options' load listener. */
public class AdLoader {
    private final String placementId;
    private final NativeAdOptions options;

    AdLoader(String placementId, NativeAdOptions options) {
        this.placementId = placementId;
        this.options = options;
    }

    public void loadAd() {
        MaticooAds.post(() -> {
            NativeAdListener l = options == null ? null : options.getLoadListener();
            if (l == null) {
                return;
            }
            Error error = MaticooAds.checkPlacement(placementId);
            if (error != null) {
                l.onAdLoadFailed(placementId, error);
            } else {
                l.onAdLoadSuccess(placementId, new NativeAd(placementId, l));
            }
        });
    }

    public static class Builder {
        private final String placementId;
        private NativeAdOptions options;

        public Builder(Context context, String placementId) {
            this.placementId = placementId;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(placementId, options);
        }
    }
}
