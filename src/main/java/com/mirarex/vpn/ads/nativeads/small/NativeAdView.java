/*
 * Embeds a native ad slot whose place id and auto-load flag come from XML attributes. Attaching
 * registers with EventBus and, when auto-load is on, calls loadAd. loadAd hides the slot for VIP
 * users and throttles repeat shows, then shows a cached ad, waits behind a loading placeholder, or
 * starts a SyncAdLoader. Load success and failure arrive as EventBus events, which count only
 * while loadRequested is set. Detaching unregisters, destroys the ad and releases the loader.
 */
package com.mirarex.vpn.ads.nativeads.small;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import builder.ViewBuilder;

import app.ads.cache.AdCacheManager;
import app.ads.config.NavLabels;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ads.AdController;

import app.ads.loader.SyncAdLoader;

import callback.AdCallback;

import events.EventRouter;

import region.RegionUtils;

import callbacks.AdsCallback;

import utils.TimeUtils;

import loading.LoadingView;

import binder.LoadingBinder;

import com.mirarex.vpn.ads.R;
import com.mirarex.vpn.ads.event.LoadAdsFailedEvent;
import com.mirarex.vpn.ads.event.LoadAdsSuccessEvent;

import org.greenrobot.eventbus.ThreadMode;

public class NativeAdView extends FrameLayout {

    public FrameLayout container;
    public AdController adController;
    public NavLabels adInfo;
    public String adPlaceId;
    public SyncAdLoader adLoader;
    public LoadingView loadingView;
    public boolean adShown;
    /**
     * -1 means no ad has been shown. Otherwise it holds the millis of the last showAd, which the
     * throttle in loadAd reads.
     */
    public long lastShowTime = -1L;

    public boolean autoLoadAndShow = true;
    /**
     * True between showLoading and hideLoading; the event handlers ignore events outside that
     * window.
     */
    public boolean loadRequested;
    public AdsCallback adsCallback;

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AdCacheManager.getInstance();
        initViews(context, attrs);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AdCacheManager.getInstance();
        initViews(context, attrs);
    }

    /**
     * Nothing is built in edit mode. The cast at the end requires ad_native_container to be a
     * CardView.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.ad_big_native_layout, this);
        if (isInEditMode()) {
            return;
        }
        container = findViewById(R.id.ad_native_container);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.NativeAdView);
            String adPlaceId = a.getString(R.styleable.NativeAdView_ad_place_id);
            if (!TextUtils.isEmpty(adPlaceId)) {
                this.adPlaceId = adPlaceId;
            }
            // Defaults to true when the attribute is absent. A missing or empty place id leaves
            // adPlaceId null.
            autoLoadAndShow = a.getBoolean(R.styleable.NativeAdView_ad_auto_load_and_show, true);
            a.recycle();
        }

        ((CardView) container).setCardBackgroundColor(AdCacheManager.getInstance().blockBgColor);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // Registering here lets load success and failure events reach this view's onEvent
        // handlers.
        EventBus.getDefault().register(this);
        if (autoLoadAndShow) {
            loadAd();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Resetting adShown and lastShowTime lets the next attach show an ad at once, without the
        // throttle in loadAd.
        if (adController != null) {
            adController.destroy();
            adController = null;
            adShown = false;
            lastShowTime = -1L;
        }
        if (adLoader != null) {
            adLoader.releaseLoaders();
        }
    }

    public final void loadAd() {
        if (AdCacheManager.getInstance().isVip()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Throttle: while TimeUtils.diff of the last show and now, called with 1000, is below 15
        // in absolute value, the current ad stays. The slot has already been made visible at this
        // point.
        if (lastShowTime != -1) {
            long diff = TimeUtils.diff(lastShowTime, System.currentTimeMillis(), 1000);
            if (Math.abs(diff) < 15) {
                return;
            }
        }
        lastShowTime = -1;

        try {
            adInfo = AdCacheManager.getInstance().findPlaceConfig(adPlaceId);
            if (adInfo == null) {
                setVisibility(GONE);
                return;
            }
            // If the cache for the config title is not enough, the method returns and whatever is
            // shown stays.
            if (!AdCacheManager.getInstance().isAdCacheEnough(adInfo.title)) {
                return;
            }

            releaseAd();
            adController = AdCacheManager.getInstance().getCachedAd(adInfo.title);
            if (adController != null) {
                showAd();
                return;
            }

            // the "start" place waits for a running load instead of starting a new one
            if (adInfo != null && TextUtils.equals(adInfo.title, "start")
                    ? AdCacheManager.getInstance().isPaused() : false) {
                // The ternary reduces to "title is start and the manager is paused". Showing the
                // placeholder sets loadRequested, so the later success event can show the ad.
                showLoading();
                return;
            }

            // The loader is kept so that onDetachedFromWindow can release it.
            SyncAdLoader loader = new SyncAdLoader(getContext(), adInfo);
            loader.listener = new EventRouter(this, 13);
            loader.startLoading();
            adLoader = loader;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current controller is destroyed only when hasValidCache is true for adPlaceId, that is,
     * when a replacement should be in the cache.
     */
    public final void releaseAd() {
        if (AdCacheManager.getInstance().hasValidCache(adPlaceId)) {
            if (adController != null) {
                adController.destroy();
                adController = null;
            }
        }
    }

    public final void showAd() {
        if (adController != null) {
            setVisibility(VISIBLE);
            // The timestamp is set before showIn. A throwing showIn hides the slot, and
            // hideLoading runs on both paths, clearing loadRequested. A null controller skips all
            // of this.
            adController.adType = 11;
            adShown = true;
            lastShowTime = System.currentTimeMillis();
            try {
                adController.showIn(container);
                adController.adListener = new AdCallback(this, 17);
            } catch (Exception e) {
                e.printStackTrace();
                setVisibility(GONE);
            }
            hideLoading();
        }
    }

    public final void showLoading() {
        loadRequested = true;
        // loadRequested is set even when an ad is already shown, so a later success event still
        // swaps in the new ad; only the placeholder is skipped.
        if (adShown) {
            return;
        }

        try {
            // The LoadingView is built once, using the small layout on small screens, and reused
            // afterwards.
            if (loadingView == null) {
                ViewBuilder viewBuilder = new ViewBuilder(container);
                viewBuilder.layoutId = RegionUtils.isSmallScreen()
                        ? R.layout.ad_admob_adv_unified_small_layout_loading
                        : R.layout.ad_admob_adv_unified_big_cta_layout_loading;
                LoadingView newView = new LoadingView();
                View target = (View) viewBuilder.target;
                newView.actualView = target;
                newView.layoutId = viewBuilder.layoutId;
                newView.options = viewBuilder.options;
                newView.binder = new LoadingBinder(target);
                newView.show();
                loadingView = newView;
            } else {
                loadingView.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideLoading() {
        loadRequested = false;
        try {
            if (loadingView != null) {
                loadingView.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsSuccessEvent event) {
        // ThreadMode.MAIN delivers this event on the main thread, so views can be changed here.
        // Events for another place id, or events after hideLoading, are ignored. If the cache has
        // no ad, showAd does nothing.
        if (TextUtils.equals(event.getAdPlaceId(), adPlaceId)
                && loadRequested) {
            releaseAd();
            adController = AdCacheManager.getInstance().getCachedAd(adPlaceId);
            showAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsFailedEvent event) {
        // A failure hides the slot only when nothing is shown yet.
        if (TextUtils.equals(event.getAdPlaceId(), adPlaceId)
                && loadRequested && !adShown) {
            hideLoading();
            setVisibility(GONE);
        }
    }


    public void setOnAdsCallback(AdsCallback adsCallback) {
        this.adsCallback = adsCallback;
    }
}
