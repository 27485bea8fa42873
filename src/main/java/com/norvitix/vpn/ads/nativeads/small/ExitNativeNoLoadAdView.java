/*
 * Shows a cached native ad for one placement inside the inflated container, choosing "vpn_close"
 * when AdCacheManager has a config for it and "vpn_shouye2" otherwise. Each attach destroys any ad
 * it still holds, then shows the cached ad if canShowAd allows, or else starts a SyncAdLoader for
 * "vpn_close". Each detach starts a load for the placement when nothing was shown, then destroys
 * the held ad.
 */
package com.norvitix.vpn.ads.nativeads.small;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logger.Logger;

import com.norvitix.vpn.ads.R;

import app.ads.cache.AdCacheManager;

import app.ads.config.NavLabels;

import ads.AdController;

import app.ads.loader.SyncAdLoader;

/**
 * Like ExitNativeAdView, but it never loads an ad itself. It only shows one AdCacheManager already
 * holds and has no loading placeholder.
 */
public class ExitNativeNoLoadAdView extends FrameLayout {

	public FrameLayout adContainer;
	public AdController nativeAd;
	public boolean adShown;
	public int adType;
	public boolean attached;
	public String adPlaceId;
	public NavLabels adConfig;

	public ExitNativeNoLoadAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		adPlaceId = "vpn_shouye2";
		setupViews(context);
	}

	/**
	 * Runs once from the constructor, so the placement is fixed for the life of the view; a lookup
	 * that throws falls back to "vpn_shouye2".
	 */
	private void setupViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ad_big_native_layout, this);
		adContainer = findViewById(R.id.ad_native_container);

		try {
			if (AdCacheManager.getInstance().findPlaceConfig("vpn_close") != null) {
				adPlaceId = "vpn_close";
			} else {
				adPlaceId = "vpn_shouye2";
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
			adPlaceId = "vpn_shouye2";
		}
	}


	public final void showAd() {
		if (nativeAd != null) {

			Logger.debug("adPlaceId = " + adPlaceId + " showCloseNativeAds. isAttached = " + attached);

			nativeAd.adType = 11;
			// Set before showIn, so a show that throws still counts as shown, and
			// onDetachedFromWindow then skips its reload.
			adShown = true;
			try {
				nativeAd.showIn(adContainer);
			} catch (Exception e) {
				e.printStackTrace();
				// On failure the whole view is hidden, not just the container.
				this.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Read only by the log line in showAd.
		attached = true;
		Logger.debug("onAttachedToWindow");
		// An ad still held from an earlier show is destroyed and dropped before a new one is
		// taken.
		if (nativeAd != null) {
			Logger.log("adPlaceId = " + adPlaceId + " destroy prev adObject.");
			nativeAd.destroy();
			nativeAd = null;
		}
		try {
			// A null placement makes adConfig.title throw. The exception is caught below and
			// nothing is shown.
			adConfig = AdCacheManager.getInstance().findPlaceConfig(adPlaceId);
			if (AdCacheManager.getInstance().canShowAd(adConfig.title)) {
				nativeAd = AdCacheManager.getInstance().getCachedAd(adConfig.title);
				if (nativeAd != null) {
					showAd();
				}
			} else {
				// This branch always loads "vpn_close", even when adPlaceId is "vpn_shouye2".
				new SyncAdLoader(getContext(), AdCacheManager.getInstance().findPlaceConfig("vpn_close")).startLoading();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		// adConfig stays null if the lookup returned null or no attach has run, and then no load
		// starts.
		if (!adShown && adConfig != null) {
			new SyncAdLoader(getContext(), adConfig).startLoading();
		}
		Logger.debug("onDetachedFromWindow");
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
	}
}
