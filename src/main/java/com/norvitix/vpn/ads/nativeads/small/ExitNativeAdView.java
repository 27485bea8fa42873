package com.norvitix.vpn.ads.nativeads.small;

import android.content.Context;
import android.text.TextUtils;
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

import binder.LoadingBinder;

import builder.ViewBuilder;

import loading.LoadingView;

/**
 * Exit-screen native ad. Each attach shows an ad that AdCacheManager already holds or requests one.
 * Detach releases the ad and the loader.
 */
public class ExitNativeAdView extends FrameLayout {


	public static final int DEFAULT_FLAG = 0x0;

	public FrameLayout adContainer;
	public SyncAdLoader nativeAdLoader;
	public AdController nativeAd;
	public boolean adShown;
	public int adType;
	public String adPlaceId;
	public NavLabels adConfig;
	public LoadingView loadingView;

	public ExitNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// This is a placeholder until setupViews runs. It is also the value kept if the placement
		// lookup throws.
		adPlaceId = "vpn_shouye2";
		setupViews(context);
	}

	private void setupViews(Context context) {

		LayoutInflater.from(context).inflate(R.layout.ad_big_native_layout, this);
		adContainer = findViewById(R.id.ad_native_container);

		// Uses "vpn_close" when that placement exists. If it is absent or the lookup fails, falls
		// back to "vpn_shouye2".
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
			setVisibility(VISIBLE);
			nativeAd.adType = 11;
			adShown = true;
			try {
				// If rendering fails, the whole view is hidden so no empty frame stays on screen.
				nativeAd.showIn(adContainer);
			} catch (Exception e) {
				e.printStackTrace();
				this.setVisibility(View.GONE);
			}
			// The loading placeholder is hidden whether rendering succeeded or not.
			if (loadingView != null) {
				loadingView.hide();
			}
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		Logger.debug("onAttachedToWindow");
		// An ad still held from an earlier show is destroyed and dropped before a new one is
		// taken.
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
		try {
			// A missing placement yields null, and adConfig.title then throws. The catch below
			// swallows it and nothing is shown.
			adConfig = AdCacheManager.getInstance().findPlaceConfig(adPlaceId);
			if (AdCacheManager.getInstance().canShowAd(adConfig.title)) {
				nativeAd = AdCacheManager.getInstance().getCachedAd(adConfig.title);
				if (nativeAd != null) {
					showAd();
				} else {
					// Unless a load of the "start" place already runs, this view loads its own ad through
					// SyncAdLoader. While one runs, only a loading placeholder is shown.
					if (!(TextUtils.equals(adConfig.title, "start") && AdCacheManager.getInstance().isPaused())) {
						SyncAdLoader loader = new SyncAdLoader(getContext(), adConfig);
						loader.listener = new ve.NativeAdListener(this);
						loader.startLoading();
						nativeAdLoader = loader;
					} else {
						// The loading view is built once and reused on later attaches.
						if (loadingView == null) {
							ViewBuilder builder = new ViewBuilder(adContainer);
							builder.layoutId = R.layout.ad_admob_adv_unified_big_cta_layout_loading;
							loadingView = new LoadingView();
							loadingView.actualView = builder.target;
							loadingView.layoutId = builder.layoutId;
							loadingView.binder = new LoadingBinder(builder.target);
							loadingView.show();
						} else {
							loadingView.show();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The placement is preloaded only when this view never displayed an ad.
		if (!adShown && adConfig != null) {
			new SyncAdLoader(getContext(), adConfig).startLoading();
		}
		Logger.debug("onDetachedFromWindow");
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
		if (nativeAdLoader != null) {
			nativeAdLoader.releaseLoaders();
		}
	}
}
