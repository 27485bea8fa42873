package com.norvitix.vpn.ads.nativeads.small;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.i_2;

import com.norvitix.vpn.ads.R;

import le.AdManager;

import oe.AdPlacement;

import me.NativeAd;

import se.NativeAdLoader;

import ue.NativeAdRenderer;

import we.LoadingAdView;

/**
 * Exit-screen native ad. Each attach shows an ad that AdManager already holds or requests one.
 * Detach releases the ad and the loader.
 */
public class ExitNativeAdView extends FrameLayout {


	public static final int DEFAULT_FLAG = 0x0;

	public FrameLayout adContainer;
	public NativeAdLoader nativeAdLoader;
	public NativeAd nativeAd;
	public boolean adShown;
	public int adType;
	public String adPlaceId;
	public AdPlacement adConfig;
	public LoadingAdView loadingView;

	public ExitNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		adType = AdManager.getInstance().nativeAdType;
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
			if (AdManager.getInstance().getAdPlacement("vpn_close") != null) {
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
			nativeAd.setShowType(11);
			adShown = true;
			try {
				// If rendering fails, the whole view is hidden so no empty frame stays on screen.
				NativeAdRenderer.render(nativeAd, adContainer, adType, false, null);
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
		i_2.d("onAttachedToWindow");
		// Detach destroys the ad but keeps the reference. Clearing it here stops a destroyed ad
		// from being shown again.
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
		try {
			// A missing placement yields null, and adConfig.placeId then throws. The catch below
			// swallows it and nothing is shown.
			adConfig = AdManager.getInstance().getAdPlacement(adPlaceId);
			if (AdManager.getInstance().isAdOpen(adConfig.placeId)) {
				nativeAd = AdManager.getInstance().getNativeAd(adConfig.placeId);
				if (nativeAd != null) {
					showAd();
				} else {
					// When preloadAd returns false, this view loads its own ad through
					// NativeAdLoader. When it returns true, only a loading placeholder is shown.
					if (!AdManager.getInstance().preloadAd(adConfig)) {
						NativeAdLoader loader = new NativeAdLoader(getContext(), adConfig);
						loader.listener = new ve.NativeAdListener(this);
						nativeAdLoader = loader.load();
					} else {
						// The loading view is built once and reused on later attaches.
						if (loadingView == null) {
							LoadingAdView.LoadingAdViewBuilder builder =
									new LoadingAdView.LoadingAdViewBuilder(adContainer);
							builder.layoutId = R.layout.ad_admob_adv_unified_big_cta_layout_loading;
							loadingView = new LoadingAdView(builder);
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
		if (!adShown) {
			AdManager.getInstance().preloadAd(AdManager.getInstance().getAdPlacement(adPlaceId));
		}
		i_2.d("onDetachedFromWindow");
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		if (nativeAdLoader != null) {
			nativeAdLoader.destroy();
		}
	}
}
