/*
 * A native ad view for the place "vpn_shouye2" that refreshes on every attach. It shows a cached
 * ad, or starts its own AdLoader and shows a loading placeholder while it waits. If AdManager is
 * already loading the place, the view only shows the placeholder and waits for matching EventBus
 * success or failure events, which arrive only between attach (register) and detach (unregister).
 * The flags adShown, adLoading, loading and missReportPending are shared by the loader callbacks,
 * event handlers and detach. Together they decide whether to show, collapse or log a miss. Two
 * timestamps throttle how often a refresh may replace or request an ad.
 */
package com.norvitix.vpn.ads.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.norvitix.vpn.ads.R;
import com.norvitix.vpn.ads.event.LoadAdsFailedEvent;
import com.norvitix.vpn.ads.event.LoadAdsSuccessEvent;

import app.analytics.log.Logger;
import app.base.common.ads.AdLoader;
import app.ads.AdManager;
import app.base.common.ads.callback.AdLoadCallback;
import app.ads.base.AdObject;
import app.base.common.ads.place.AdPlace;
import app.base.common.ads.view.loading.LoadingView;
import app.base.common.util.time.TimeUtils;
import app.vpn.ads.util.VpnUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NativeAdView extends FrameLayout {

  public AdPlace adPlace;
  public AdObject adObject;
  public boolean adLoading;
  public boolean adShown;
  public boolean loading;
  /**
   * Captured once at construction and used for every inflation.
   */
  public int layoutType = AdManager.getInstance().bannerStyle;
  public boolean attached;
  public FrameLayout adContainer;
  public LoadingView loadingView;
  /**
   * -1 means no ad has been shown, which disables the 20-unit hold in refreshAd; detach resets it
   * only when an ad object exists.
   */
  public long lastShowTime = -1;
  /**
   * -1 means no request yet, which disables the 15-unit request throttle.
   */
  public long lastRequestTime = -1;
  public AdLoader adRequest;
  public String adPlaceId = "vpn_shouye2";
  public AdsCallback callback;
  /**
   * Set on each enabled refresh and cleared by the first load failure, matching failure event or
   * detach timeout. This way each request logs at most one miss.
   */
  public boolean missReportPending;

  public NativeAdView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    setupViews(paramContext);
  }

  private void setupViews(Context paramContext) {
    LayoutInflater.from(paramContext).inflate(R.layout.ad_big_native_layout, this);
    adContainer = (FrameLayout) findViewById(R.id.ad_native_container);
    adPlaceId = "vpn_shouye2";
    ((CardView) this.adContainer).setCardBackgroundColor(AdManager.getInstance().blockColor);
  }

  public final void showAd() {
    // With no ad, visibility and the placeholder are left as they are.
    if (this.adObject == null) {
      return;
    }
    setVisibility(VISIBLE);
    VpnUtils.logAdsInfo("adPlaceId = " + adPlaceId + " doInflateAd. isAttached = " + attached);
    this.adObject.setStyle(11);
    adShown = true;
    // Stamped before inflation, so even a failed inflation starts the refresh hold.
    lastShowTime = System.currentTimeMillis();
    try {
      VpnUtils.inflateNativeAdDefault(this.adObject, adContainer, layoutType);
    } catch (Exception e) {
      e.printStackTrace();
      setVisibility(GONE);
    }
    // Runs whether or not inflation succeeded, so the callback also fires after the view was set
    // GONE.
    hideLoading();
    if (this.callback != null) {
      this.callback.onAdShown();
    }
  }

  public final void loadAd(AdPlace paramAdPlace) {
    // Avoids a second loader for the same place; in that case showLoading sets loading, which lets
    // the EventBus handlers deliver the result.
    boolean adPlaceLoading = AdManager.getInstance().isAdLoading(paramAdPlace);
    VpnUtils.logAdsInfo("adPlaceId = " + paramAdPlace.id + " adPlaceLoading = " + adPlaceLoading);
    if (!adPlaceLoading) {
      VpnUtils.logAdsInfo("adPlaceId = " + paramAdPlace.id + " NativeAdView.loadInstantAd");
      AdLoader adRequest = new AdLoader(getContext(), paramAdPlace);
      adRequest.listener = new AdLoadCallback() {
        @Override
        public void onLoadStart() {
          VpnUtils.logAdsInfo("adPlaceId = " + adPlaceId + " load start");
          adLoading = true;
          showLoading();
        }

        @Override
        public void onLoadFailed(int paramAnonymousInt) {
          VpnUtils.logAdsWarn("adPlaceId = " + adPlaceId + " load error");
          adLoading = false;
          // A failure collapses the view only when nothing is shown yet; an ad already on screen
          // stays.
          if (adShown == false) {
            hideLoading();
            setVisibility(GONE);
          }
          if (NativeAdView.this.missReportPending) {
            NativeAdView.this.missReportPending = false;
            Logger.trackAdMiss(adPlaceId, "no_ads");
          }
          String placeId = adPlaceId;
        }

        @Override
        public void onLoadSuccess(AdObject paramAnonymousAdObject) {
          VpnUtils.logAdsInfo("adPlaceId = " + adPlaceId + " load success");
          adLoading = false;
          // releaseAdObject destroys the current ad only when AdManager reports a valid cache; the
          // new ad then replaces the field either way.
          releaseAdObject();
          adObject = paramAnonymousAdObject;
          showAd();
        }
      };
      // Kept so that detach can release the loader.
      this.adRequest = adRequest.startLoad();
    } else {
      showLoading();
    }
  }

  public void refreshAd() {
    // Both throttles compare TimeUtils results using unit 1000. A shown ad is held while showTime
    // < 20; for example, with showTime 5 the method returns and keeps the current ad.
    long showTime = Math.abs(TimeUtils.timeDiff(lastShowTime, System.currentTimeMillis(), 1000));
    VpnUtils.logAdsInfo("NativeAdView refreshAd lastShowTime = " + lastShowTime
            + " showTime = " + showTime + " adPlaceId = " + this.adPlaceId
            + " loading = " + adLoading + " already loading = "
            + loading + " attached = " + attached);
    boolean loadingSecond = AdManager.getInstance().loadingSecond;
    // Copied before the throttle checks, so it changes even when the refresh returns early.
    loading = loadingSecond;
    if ((lastShowTime != -1) && (showTime < 20L)) {
      return;
    }
    // Applies only once an ad was shown: a new request within 15 units of the last one is skipped.
    if ((adShown) && (lastRequestTime != -1) && (TimeUtils.timeSince(lastRequestTime, 1000) < 15L)) {
      VpnUtils.logAdsInfo("NativeAdView refreshAd too many request...");
      return;
    }

    // Stamped before the lookup, so a disabled place or a lookup failure still counts toward the
    // throttle.
    lastRequestTime = System.currentTimeMillis();
    try {
      adPlace = AdManager.getInstance().findAdPlace(adPlaceId);
      // A disabled place does nothing: no request is logged and the view is unchanged. A null
      // place throws, and the catch below handles it.
      if (AdManager.getInstance().isAdPlaceEnabled(this.adPlace.id)) {
        Logger.trackAdRequest(adPlaceId);
        missReportPending = true;
        releaseAdObject();
        adObject = AdManager.getInstance().getCachedAd(this.adPlace.id);
        if (adObject != null) {
          showAd();
        } else {
          loadAd(this.adPlace);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void showLoading() {
    VpnUtils.logAdsInfo("showAdsLoading adPlaceId = " + this.adPlaceId
            + " isShowAds = " + this.adShown);
    loading = true;
    // The placeholder is shown only when no ad is on screen, but loading is set either way, so the
    // event handlers still act.
    if (this.adShown == false) {
      // 加载
      try {
        if (loadingView == null) {
          // Created lazily on first use and reused afterwards.
          LoadingView.Builder builder = new LoadingView.Builder(adContainer);
          builder.layoutId = R.layout.ad_admob_adv_unified_big_cta_layout_loading;
          LoadingView view = new LoadingView(builder);
          view.show();
          loadingView = view;
        } else {
          loadingView.show();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void registerEventBus() {
    // Guarded because EventBus throws when the same subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  public void unregisterEventBus() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;

    if (!this.adShown) {
      AdManager.getInstance().isLoadingByPlace(adPlaceId);
    }
    VpnUtils.logAdsInfo("NativeAdView onDetachedFromWindow already loading = " + this.loading
            + " loading = " + adLoading
            + " can report miss = " + missReportPending);

    // Detaching while still waiting, or before any ad showed, logs the pending miss as a timeout.
    if ((this.loading) || (adLoading) || (!this.adShown)) {
      if (this.missReportPending) {
        this.missReportPending = false;
        Logger.trackAdMiss(adPlaceId, "timeout");
      }
    }

    unregisterEventBus();
    VpnUtils.logAdsInfo("NativeAdView destroyNativeAd");
    // Resetting adShown and lastShowTime lets the next attach refresh at once, without the hold.
    if (adObject != null) {
      adObject.destroy();
      adObject = null;
      adShown = false;
      lastShowTime = -1;
    }
    if (adRequest != null) {
      adRequest.release();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoadAdsFailedEvent event) {
    if (TextUtils.equals(event.getAdPlaceId(), adPlaceId)) {
      VpnUtils.logAdsInfo("NativeAdView onEvent LoadAdsFailedEvent isShowAds = " + adShown
              + " already loading = " + loading);
      // Events are handled only while loading is true, that is, after showLoading and before
      // hideLoading, or when the refresh copied it from AdManager.loadingSecond.
      if (loading) {
        if (adShown == false) {
          hideLoading();
          setVisibility(GONE);
        }
        if (this.missReportPending) {
          this.missReportPending = false;
          Logger.trackAdMiss(adPlaceId, "no_ads");
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoadAdsSuccessEvent event) {
    if (TextUtils.equals(event.getAdPlaceId(), adPlaceId)) {
      VpnUtils.logAdsInfo("NativeAdView onEvent LoadAdsSuccessEvent isShowAds = " + adShown
              + " already loading = " + loading);
      if (loading) {
        releaseAdObject();
        // The ad is read from the cache rather than from the event; if the cache is empty,
        // adObject becomes null and showAd returns with the placeholder still visible.
        adObject = AdManager.getInstance().getCachedAd(adPlaceId);
        showAd();
      }
    }
  }

  public final void releaseAdObject() {
    boolean fullScreenNormalCached = AdManager.getInstance().hasValidCache(adPlaceId);
    if (fullScreenNormalCached && this.adObject != null) {
      this.adObject.destroy();
      this.adObject = null;
    }
  }

  public final void hideLoading() {
    loading = false;
    try {
      if (loadingView != null) {
        loadingView.hide();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;

    VpnUtils.logAdsInfo("NativeAdView onAttachedToWindow");
    registerEventBus();

    // Every attach refreshes, subject to the throttles in refreshAd.
    refreshAd();
  }

  public void setOnAdsCallback(AdsCallback paramAdsCallback) {
    this.callback = paramAdsCallback;
  }

  public interface AdsCallback {
    void onAdShown();
  }
}
