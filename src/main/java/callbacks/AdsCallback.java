package callbacks;

/**
 * Told by the home NativeAdView when its ad is shown.
 */
public interface AdsCallback {
    void onAdShown();
}
