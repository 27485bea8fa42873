// Stand-in for the Maticoo (zMaticoo) ads SDK (com.maticoo.sdk, not on Maven Central), as the Yandex Maticoo
// mediation adapter calls it. Called members only.
package com.maticoo.sdk.ad.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.maticoo.sdk.ad.nativead.view.MediaView;
import com.maticoo.sdk.ad.nativead.view.NativeAdView;

import java.util.List;

/** A loaded native ad: its texts name the placement; once registered, showing its view reports the display and a tap on an asset view the click. */
public class NativeAd {
    private final String placementId;
    private NativeAdListener listener;

    NativeAd(String placementId, NativeAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public Icon getIcon() {
        return new Icon("https://ads.invalid/" + placementId + "/icon.png", null);
    }

    public String getHeadline() {
        return "Ad " + placementId;
    }

    public String getBody() {
        return "Sponsored content for " + placementId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getMediaContent() {
        return "https://ads.invalid/" + placementId + "/media.mp4";
    }

    public void registerViewForInteraction(NativeAdView adView, MediaView mediaView, List<View> clickableViews) {
        for (View v : clickableViews) {
            v.setOnClickListener(c -> {
                if (listener != null) {
                    listener.onAdClicked(placementId);
                }
            });
        }
        if (adView == null) {
            return;
        }
        if (adView.isAttachedToWindow()) {
            displayed();
            return;
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                displayed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void displayed() {
        if (listener != null) {
            listener.onAdDisplayed(placementId);
        }
    }

    public void destroy() {
        listener = null;
    }

    public static class Icon {
        private final String url;
        private final Drawable drawable;

        Icon(String url, Drawable drawable) {
            this.url = url;
            this.drawable = drawable;
        }

        public String getUrl() {
            return url;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
