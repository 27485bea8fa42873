package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ads.cache.AdCacheManager;
import app.ads.config.AdUnitIds;
import app.ads.config.NavLabels;
import logging.AdLogger;
import prefs.Prefs;

/**
 * One ad of one source (network + type + unit id) for one placement. Subclasses load it through
 * their SDK and report back with notifyLoaded / notifyFailed; showing reports through the
 * notifyImpression / notifyClicked / notifyDismissed / notifyError calls to the set listeners.
 */
public abstract class AdController {

    /** Placement title ("start", "home", ...); a borrowed start ad is relabelled "start". */
    public String placeId;
    /** The placement the ad was loaded for, kept when it is borrowed by another placement. */
    public String rawPlaceId;
    /** The source config (network, type, unit id) the ad is loaded from. */
    public final AdUnitIds adConfig;
    public int sortOrder;
    /** Position of the source in the placement's waterfall. */
    public int sourceIndex;
    /** How the ad is presented; 11 = inline in a host view. */
    public int adType;
    public boolean loaded;
    public boolean consumed;
    public long loadTime;
    public long loadStartTime;
    /** Paid-event value of the shown ad, when the network reports one. */
    public String currencyCode;
    public long valueMicros;

    /** The loader waiting for this ad's load result. */
    public AdLoadListener callback;
    /** The caller of a show (AdCacheManager.showStartAd). */
    public ShowCallback showCallback;
    /** The screen / view hosting the shown ad. */
    public ShowCallback adListener;
    public ShowCallback eventListener;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Set when a show reports a failure; read right after an inline show. */
    private boolean showFailed;

    public AdController(String placement, AdUnitIds config) {
        this.placeId = placement;
        this.adConfig = config;
    }

    public abstract void onDestroy();

    public abstract boolean isValid();

    /** Shows the ad full-screen over the activity; false when it can't. */
    public abstract boolean showAd(Activity activity);

    public boolean hasImage() {
        return false;
    }

    /** Shows the ad inside a host view. Sources without an inline view report a show failure. */
    public void show(ViewGroup adContainer) {
        notifyError(-600, null);
    }

    /**
     * Inline show of a loaded view (banners): the ad leaves the cache and its view moves into the
     * container; without a view the show fails.
     */
    protected void showView(ViewGroup adContainer, View view) {
        AdLogger.log(NavLabels.labelFor(placeId), describe("Show") + ", remove cache");
        AdCacheManager.getInstance().removeDuplicateAds(this);
        if (view == null) {
            notifyError(-600, null);
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Full-screen show. A shown ad is marked consumed and its show time is stored under
     * ad_last_show_ms_&lt;placeId&gt;, which the start-ad interval check reads.
     */
    public boolean show(Activity activity) {
        boolean shown = showAd(activity);
        if (shown) {
            markShown();
        }
        return shown;
    }

    /** Inline show inside the container. */
    public void showIn(ViewGroup container) {
        showFailed = false;
        show(container);
        if (!showFailed) {
            markShown();
        }
    }

    private void markShown() {
        consumed = true;
        try {
            Prefs.putLong("ad_last_show_ms_" + placeId, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        try {
            onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadStart() {
        loadStartTime = System.currentTimeMillis();
        AdLogger.log(NavLabels.labelFor(placeId), describe("Load start"));
    }

    public void notifyLoaded() {
        loaded = true;
        loadTime = System.currentTimeMillis();
        AdLogger.log(NavLabels.labelFor(placeId), describe("Loaded"));
        if (callback != null) {
            callback.onAdLoaded(this);
        }
    }

    public void notifyFailed(int code, String message) {
        loaded = false;
        AdLogger.log(NavLabels.labelFor(placeId), describe("Load failed code = " + code + " msg = " + message));
        if (callback != null) {
            callback.onAdLoadFailed(this, code, message);
        }
    }

    public void notifyImpression() {
        AdLogger.log(NavLabels.labelFor(placeId), describe("Impression"));
        for (ShowCallback listener : listeners()) {
            listener.onAdShowed();
        }
    }

    public void notifyClicked() {
        AdLogger.log(NavLabels.labelFor(placeId), describe("Clicked"));
        for (ShowCallback listener : listeners()) {
            listener.onAdClicked();
        }
    }

    public void notifyDismissed() {
        AdLogger.log(NavLabels.labelFor(placeId), describe("Dismissed"));
        for (ShowCallback listener : listeners()) {
            listener.onAdClosed();
        }
    }

    public void notifyError(int code, String message) {
        showFailed = true;
        AdLogger.log(NavLabels.labelFor(placeId), describe("Show failed code = " + code + " msg = " + message));
        for (ShowCallback listener : listeners()) {
            listener.onAdFailed(code);
        }
    }

    private java.util.List<ShowCallback> listeners() {
        java.util.ArrayList<ShowCallback> list = new java.util.ArrayList<>();
        if (showCallback != null) list.add(showCallback);
        if (adListener != null && !list.contains(adListener)) list.add(adListener);
        if (eventListener != null && !list.contains(eventListener)) list.add(eventListener);
        return list;
    }

    // ---- Other names the callers use for the members above ----

    /** The placement title (SyncAdLoader's ads: adPlace, HubHandler: placement). */
    public String getAdPlace() {
        return placeId;
    }

    public String getPlacement() {
        return placeId;
    }

    /** The source config (SyncAdLoader: adUnitIds). */
    public AdUnitIds getAdUnitIds() {
        return adConfig;
    }

    /** The waterfall slot (AdCacheManager: slot). */
    public int getSlot() {
        return sourceIndex;
    }

    /** AdCacheManager: bindPlace. */
    public void bindPlace(int sortOrder) {
        setSortOrder(sortOrder);
    }

    /** Load time (SyncAdLoader: loadedAt). */
    public long getLoadedAt() {
        return loadTime;
    }

    public void setLoadedAt(long time) {
        this.loadTime = time;
    }

    /** SyncAdLoader: prepare, called right before the SDK load it starts itself. */
    public void prepare() {
        onLoadStart();
    }

    /** Load failure (CallbackDispatcher: reportError, HubHandler: notifyLoadFailed). */
    public void reportError(int code, String message) {
        notifyFailed(code, message);
    }

    public void notifyLoadFailed(int code, String message) {
        notifyFailed(code, message);
    }

    /** Show failure (HubHandler: notifyShowFailed). */
    public void notifyShowFailed(int code, String message) {
        notifyError(code, message);
    }

    /** The ad's screen was closed (NativeIntAd: close). */
    public void close() {
        notifyDismissed();
    }

    /** AdCacheManager's view of the ad's source: its unit id and its priority (sort order). */
    public Place getPlace() {
        return new Place();
    }

    public final class Place {
        public String getPlaceId() {
            return adConfig.getAdUnitId();
        }

        public int getPriority() {
            return sortOrder;
        }
    }

    /** Log line for this ad: "[network][type] action, place = ..., index = ...". */
    public String describe(String action) {
        return "[" + adConfig.network + "][" + adConfig.adType + "] " + action
                + ", place = " + placeId + ", index = " + sourceIndex;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{place=" + placeId
                + ", rawPlace=" + rawPlaceId
                + ", network=" + adConfig.network
                + ", type=" + adConfig.adType
                + ", index=" + sourceIndex
                + ", loaded=" + loaded
                + ", consumed=" + consumed
                + ", loadTime=" + loadTime + '}';
    }
}
