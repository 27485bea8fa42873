/*
 * A native ad view that only shows an ad already in the cache and never loads one for its own
 * place. In the constructor it inflates the layout and picks "vpn_close" as its place if that
 * place exists, otherwise "vpn_shouye2". Each attach destroys any earlier ad, looks up the place
 * and, if the place is enabled, logs a request and shows the cached ad or logs a miss. Detaching
 * destroys the ad.
 */
package com.norvitix.vpn.ads.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.norvitix.vpn.ads.R;

import app.analytics.log.Logger;
import app.ads.AdManager;
import app.ads.base.AdObject;
import app.base.common.ads.place.AdPlace;
import app.vpn.ads.util.VpnUtils;

public class ExitNativeNoLoadAdView extends FrameLayout {

  public AdPlace adPlace;
  public AdObject adObject;
  public boolean adShown;
  /**
   * Read once at construction and passed to inflateNativeAdDefault for every show.
   */
  public int layoutType = AdManager.getInstance().bannerStyle;
  public boolean attached;
  /**
   * Only a default, because setupViews runs in the constructor after field initializers and always
   * overwrites it.
   */
  public String adPlaceId = "vpn_shouye2";
  public FrameLayout adContainer;

  public ExitNativeNoLoadAdView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    setupViews(paramContext);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
    VpnUtils.logAdsInfo("onAttachedToWindow");
    // Clears an ad left from an earlier attach so the cache lookup below starts fresh.
    if (adObject != null) {
      VpnUtils.logAdsError("adPlaceId = " + adPlaceId + " destroy prev adObject.");
      this.adObject.destroy();
      this.adObject = null;
    }
    try {
      // If findAdPlace returns null, reading adPlace.id throws, the catch below handles it, and
      // nothing is shown.
      adPlace = AdManager.getInstance().findAdPlace(adPlaceId);
      if (AdManager.getInstance().isAdPlaceEnabled(adPlace.id)) {
        Logger.trackAdRequest(adPlaceId);

        this.adObject = AdManager.getInstance().getCachedAd(adPlace.id);
        if (this.adObject != null) {
          showAd();
        } else {
          Logger.trackAdMiss(adPlaceId, "no_ads");
        }
      } else {
        AdManager.getInstance().loadAd("vpn_close");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
    if (!adShown) {
      AdManager.getInstance().isLoadingByPlace(adPlaceId);
    }
    VpnUtils.logAdsInfo("onDetachedFromWindow");
    if (adObject != null) {
      adObject.destroy();
      adObject = null;
    }
  }

  private void setupViews(Context paramContext) {
    LayoutInflater.from(paramContext).inflate(R.layout.ad_big_native_layout, this);
    adContainer = (FrameLayout) findViewById(R.id.ad_native_container);
    if (AdManager.getInstance().findAdPlace("vpn_close") != null) {
      adPlaceId = "vpn_close";
    } else {
      adPlaceId = "vpn_shouye2";
    }
  }

  public final void showAd() {
    if (this.adObject != null) {
      VpnUtils.logAdsInfo("adPlaceId = " + adPlaceId + " showCloseNativeAds. isAttached = " + attached);
      this.adObject.setStyle(11);
      adShown = true;
      try {
        VpnUtils.inflateNativeAdDefault(this.adObject, adContainer, layoutType);
      } catch (Exception e) {
        e.printStackTrace();
        setVisibility(GONE);
      }
    }
  }

}
