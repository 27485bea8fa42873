package app.ads.config;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ad config (JSON "ads_config"), parsed by com.bumptech.glide.e.parseAdConfig: placements,
 * timeouts in seconds, network app keys, and per-country allowed ad sources while disconnected
 * (unconnectedRules) and connected (connectedRules), keyed by country code with "ALL" as fallback.
 * The accessors give the names the other callers use.
 */
public final class AdConfig2 {

    public ArrayList<NavLabels> places;

    /** conn_ads_timeout */
    public int loadTimeout = 10;
    public int hotStartTimeout = 10;
    public int coldStartTimeout = 20;

    /** ads_click_auto_close: 1 closes a clicked full-screen ad when the app comes back. */
    public int status = 1;
    public int clickAutoCloseTimeout = 600;

    /** is_appkey */
    public String isAppKey;
    public String unityGameId;
    public String bigoAppKey;

    /** ads_unconnected_rule */
    public HashMap<String, ArrayList<String>> unconnectedRules;
    /** ads_connected_rule */
    public HashMap<String, ArrayList<String>> connectedRules;

    public ArrayList<NavLabels> getAdPlaces() {
        return places;
    }

    public void setAdPlaces(ArrayList<NavLabels> places) {
        this.places = places;
    }

    public int getConnectAdsTimeout() {
        return loadTimeout;
    }

    public void setConnectAdsTimeout(int seconds) {
        this.loadTimeout = seconds;
    }

    public int getClickAutoClose() {
        return status;
    }

    public void setClickAutoClose(int value) {
        this.status = value;
    }

    public String getAppKey() {
        return isAppKey;
    }

    public HashMap<String, ArrayList<String>> getSourceMap() {
        return unconnectedRules;
    }

    public HashMap<String, ArrayList<String>> getLoadingSourceMap() {
        return connectedRules;
    }
}
