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

import ue.NativeAdRenderer;

/**
 * Like ExitNativeAdView, but it never loads an ad itself. It only shows one AdManager already
 * holds and has no loading placeholder.
 */
public class ExitNativeNoLoadAdView extends FrameLayout {

	public FrameLayout adContainer;
	public NativeAd nativeAd;
	public boolean adShown;
	public int adType;
	/**
	 * Read only by the log line in showAd.
	 */
	public boolean attached;
	public String adPlaceId;
	public AdPlacement adConfig;

	public ExitNativeNoLoadAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		adType = AdManager.getInstance().nativeAdType;
		adPlaceId = "vpn_shouye2";
		setupViews(context);
	}

	private void setupViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ad_big_native_layout, this);
		adContainer = findViewById(R.id.ad_native_container);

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


	/**
	 * Unlike ExitNativeAdView, this leaves visibility alone on success.
	 */
	public final void showAd() {
		if (nativeAd != null) {

			i_2.d("adPlaceId = " + adPlaceId + " showCloseNativeAds. isAttached = " + attached);

			nativeAd.setShowType(11);
			adShown = true;
			try {
				NativeAdRenderer.render(nativeAd, adContainer, adType, false, null);
			} catch (Exception e) {
				e.printStackTrace();
				this.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		i_2.d("onAttachedToWindow");
		// Detach destroys the ad without clearing the field, so the stale reference is dropped
		// here.
		if (nativeAd != null) {
			i_2.b("adPlaceId = " + adPlaceId + " destroy prev adObject.");
			nativeAd.destroy();
			nativeAd = null;
		}
		try {
			// A null placement makes adConfig.placeId throw. The exception is caught below and
			// nothing is shown.
			adConfig = AdManager.getInstance().getAdPlacement(adPlaceId);
			if (AdManager.getInstance().isAdOpen(adConfig.placeId)) {
				nativeAd = AdManager.getInstance().getNativeAd(adConfig.placeId);
				// Without a ready ad, nothing is shown or requested while the placement is open.
				if (nativeAd != null) {
					showAd();
				}
			} else {
				// Loads "vpn_close" by name, even when adPlaceId fell back to "vpn_shouye2".
				AdManager.getInstance().loadAdPlace("vpn_close", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		// Preload only if this view never displayed an ad.
		if (!adShown) {
			AdManager.getInstance().preloadAd(AdManager.getInstance().getAdPlacement(adPlaceId));
		}
		i_2.d("onDetachedFromWindow");
		if (nativeAd != null) {
			nativeAd.destroy();
		}
	}
}
