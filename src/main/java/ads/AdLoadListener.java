package ads;

/**
 * Set on an ad by the loader that started it; the ad reports its own load result here.
 */
public interface AdLoadListener {
    void onAdLoaded(AdController ad);

    void onAdLoadFailed(AdController ad, int code, String message);
}
