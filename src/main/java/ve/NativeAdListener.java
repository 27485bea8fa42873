package ve;

import android.view.View;

import ads.AdController;
import ads.LoadCallback;

import com.norvitix.vpn.ads.nativeads.small.ExitNativeAdView;

/**
 * Load listener of the exit native ad's own load: success shows the loaded ad in the view,
 * failure hides the view unless an ad is already shown.
 */
public final class NativeAdListener implements LoadCallback {
    public final ExitNativeAdView view;

    public NativeAdListener(ExitNativeAdView view) {
        this.view = view;
    }

    @Override
    public void onCacheLoaded(AdController ad, boolean fromCache) {
        view.nativeAd = ad;
        view.showAd();
    }

    @Override
    public void onLoadFailed(int code) {
        if (!view.adShown) {
            view.setVisibility(View.GONE);
        }
    }
}
