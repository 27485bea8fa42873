package events;

import ads.AdController;
import ads.LoadCallback;

import com.mirarex.vpn.ads.nativeads.small.NativeAdView;

/**
 * Load listener that routes a placement load back to its NativeAdView (kind 13): start shows the
 * placeholder, success swaps in the new ad, failure hides the view unless an ad is already shown.
 */
public final class EventRouter implements LoadCallback {
    public final Object target;
    public final int kind;

    public EventRouter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLoadStart() {
        NativeAdView view = (NativeAdView) target;
        view.showLoading();
    }

    @Override
    public void onCacheLoaded(AdController ad, boolean fromCache) {
        NativeAdView view = (NativeAdView) target;
        view.releaseAd();
        view.adController = ad;
        view.showAd();
    }

    @Override
    public void onLoadFailed(int code) {
        NativeAdView view = (NativeAdView) target;
        // A shown ad stays up when a later reload fails.
        if (view.adShown) {
            return;
        }
        view.hideLoading();
        view.setVisibility(android.view.View.GONE);
    }
}
