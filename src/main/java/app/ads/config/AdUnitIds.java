/*
 * Holds one ad placement's settings as plain public fields and works out which unit id to load.
 * getAdUnitId reads the "key_load_test_ads" preference. When it is true, the network and adType
 * pair picks a fixed id from a chain of comparisons. In every other case the method returns
 * defaultUnitId. getAdPlaceID delegates to getAdUnitId, and getNativeStyle reads minHeight.
 */
package app.ads.config;

import android.text.TextUtils;

import prefs.Prefs;

public final class AdUnitIds {

    public String network;
    public String adType;

    public String appId;
    public String defaultUnitId;
    public int refreshInterval;
    public int width;
    public int height;

    public String placementId;

    public int minWidth;
    public int minHeight;

    public int cacheSize;

    public int loadTimeout;


    /**
     * With test ads enabled, known test unit ids replace the configured one.
     */
    public final String getAdUnitId() {
        // The preference defaults to false, so if the key was never stored the configured
        // defaultUnitId is used.
        if (Prefs.getBoolean("key_load_test_ads", false)) {
            // TextUtils.equals treats a null against a string as unequal, so a null network or
            // adType matches no branch and falls through to defaultUnitId.
            if (TextUtils.equals(network, "admob") && TextUtils.equals(adType, "banner")) {
                return "ca-app-pub-3940256099942544/6300978111";
            } else if (TextUtils.equals(network, "admob") && TextUtils.equals(adType, "adv_nav")) {
                return "ca-app-pub-3940256099942544/1044960115";
            } else if (TextUtils.equals(network, "admob") && TextUtils.equals(adType, "int")) {
                return "ca-app-pub-3940256099942544/8691691433";
            } else if (TextUtils.equals(network, "admob") && TextUtils.equals(adType, "reward")) {
                return "ca-app-pub-3940256099942544/5224354917";
            } else if (TextUtils.equals(network, "admob") && TextUtils.equals(adType, "open")) {
                return "ca-app-pub-3940256099942544/3419835294";
            } else if (TextUtils.equals(network, "fb")) {
                return "YOUR_PLACEMENT_ID";
            } else if (TextUtils.equals(network, "pangle") && TextUtils.equals(adType, "int")) {
                return "946355108";
            } else if ((TextUtils.equals(network, "yandex") || TextUtils.equals(network, "em")) && TextUtils.equals(adType, "adv_nav")) {
                return "demo-native-app-yandex";
            } else if ((TextUtils.equals(network, "yandex") || TextUtils.equals(network, "em")) && TextUtils.equals(adType, "int")) {
                return "demo-interstitial-yandex";
            } else if ((TextUtils.equals(network, "yandex") || TextUtils.equals(network, "em")) && TextUtils.equals(adType, "banner")) {
                return "demo-banner-yandex";
            } else if ((TextUtils.equals(network, "yandex") || TextUtils.equals(network, "em")) && TextUtils.equals(adType, "reward")) {
                return "demo-rewarded-yandex";
            } else if ((TextUtils.equals(network, "yandex") || TextUtils.equals(network, "em")) && TextUtils.equals(adType, "open")) {
                return "demo-appopenad-yandex";
            } else if ((TextUtils.equals(network, "yandex") || TextUtils.equals(network, "em")) && TextUtils.equals(adType, "slider")) {
                return "demo-native-slider-yandex";
            } else if (TextUtils.equals(network, "bigo") && TextUtils.equals(adType, "int")) {
                return "10182906-10158798";
            } else if (TextUtils.equals(network, "bigo") && TextUtils.equals(adType, "adv_nav")) {
                return "10182906-10071993";
            } else if (TextUtils.equals(network, "is") && TextUtils.equals(adType, "int")) {
                return "23341219";
            }
        }
        // Reached when test ads are off or no branch matched. The value is null if the field was
        // never assigned.
        return this.defaultUnitId;
    }

    /** The unit id ("adPlaceID" of the config) the ad sources load, as getAdUnitId() gives it. */
    public final String getAdPlaceID() {
        return getAdUnitId();
    }

    /** Native layout style ("adRender"): 1 is the app's full custom layout. */
    public final int getNativeStyle() {
        // The style value lives in the minHeight field, so assigning minHeight also changes the
        // style that callers see.
        return minHeight;
    }

}
