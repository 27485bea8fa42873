/*
 * View that embeds a native ad for the "vpn_shouye2" place. When attached, it registers with
 * EventBus and calls refreshAd. Past its visibility checks, refreshAd keeps an ad shown less than
 * 15 seconds ago; otherwise it shows a cached ad from AdsManager, or starts an AdLoader and shows
 * a skeleton placeholder. Load results arrive through the loader listener or through
 * LoadAdsSuccessEvent and LoadAdsFailedEvent. Both paths either swap in the new ad via showAd or
 * hide the view on failure. isLoading and isShowAds gate these callbacks, and detaching
 * unregisters the view and destroys the ad and the loader.
 */
package com.norvitix.vpn.ads.nativeads.small;

import ae.ViewSkeletonScreen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.norvitix.vpn.ads.R;
import com.norvitix.vpn.ads.event.LoadAdsFailedEvent;
import com.norvitix.vpn.ads.event.LoadAdsSuccessEvent;

import fl.ListUtils;

import nd.AdsManager;

import od.BaseAd;

import org.greenrobot.eventbus.ThreadMode;

import pd.AdLoadListener;

import qd.AdPlace;

import se.MmkvStore;

import ud.AdLoader;

import yl.EventBus;
import yl.Subscribe;

import ze.StatsReporter;

public class NativeAdView extends FrameLayout {

    public FrameLayout adContainer;

    public AdPlace adPlace;
    public BaseAd ad;

    public ViewSkeletonScreen loadingView;

    public AdLoader adLoader;

    /**
     * The same id is assigned again in setupViews, so both constructors end up with this place.
     */
    public String adPlaceId = "vpn_shouye2";

    public boolean isAttached;
    public boolean isLoading;
    public boolean isShowAds;
    public AdsCallback adsCallback;
    /**
     * -1 means no show time is recorded, and refreshAd then skips its 15-second hold.
     */
    public long lastShowTime = -1L;

    public NativeAdView(Context context) {
        super(context);
        setupViews(context);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_big_native_layout, this);

        adContainer = findViewById(R.id.ad_native_container);
        adPlaceId = "vpn_shouye2";
        // The layout's ad_native_container must be a CardView, or this cast throws in the
        // constructor.
        CardView cardView = (CardView) adContainer;
        cardView.setCardBackgroundColor(AdsManager.getInstance().cardBackgroundColor);
    }

    /**
     * When shouldDestroyAd returns false, the current ad is neither destroyed nor cleared here.
     * The callers then overwrite the field anyway.
     */
    public void destroyAd() {
        if (AdsManager.shouldDestroyAd(adPlaceId)) {
            if (ad != null) {
                ad.destroy();
                ad = null;
            }
        }
    }

    /**
     * Does nothing when ad is null. isShowAds is set before the show attempt, so even a show that
     * throws counts as shown, and later failures are ignored.
     */
    public void showAd() {
        if (ad != null) {
            setVisibility(VISIBLE);
            ListUtils.log("adPlaceId = " + adPlaceId + " doInflateAd. isAttached = " + isAttached);
            ad.setImpressionType(11);
            isShowAds = true;
            // Stamps the time that refreshAd compares against its 15-second hold.
            lastShowTime = System.currentTimeMillis();

            try {
                ad.show(adContainer);
            } catch (Exception e) {
                e.printStackTrace();
                setVisibility(GONE);
            }

            isLoading = false;

            try {
                if (loadingView != null) {
                    loadingView.hide();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adsCallback != null) {
                AdsManager.canShowAds();
            }
        }
    }

    /**
     * If AdsManager is already loading this place, only the placeholder is shown, and the result
     * is expected through the EventBus handlers. Otherwise a new loader is started, and its handle
     * is kept so that detaching can destroy it.
     */
    public void loadInstantAd(AdPlace adPlace) {
        boolean loading = AdsManager.getInstance().isAdPlaceLoading(adPlace);
        ListUtils.log("adPlaceId = " + adPlace.id + " adPlaceLoading = " + loading);
        if (!loading) {
            ListUtils.log("adPlaceId = " + adPlace.id + " NativeAdView.loadInstantAd");
            AdLoader adLoader = new AdLoader(getContext(), adPlace);
            adLoader.listener = new AdLoadListener() {
                @Override
                public void onAdLoadFailed(int state) {
                    // A failure that arrives after an ad is already shown leaves that ad visible.
                    if (NativeAdView.this.isShowAds) {
                        return;
                    }
                    isLoading = false;

                    try {
                        if (loadingView != null) {
                            loadingView.hide();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    setVisibility(GONE);
                }

                @Override
                public void onAdLoadStart() {
                    showLoadingAd();
                }

                @Override
                public void onAdLoaded(BaseAd ad, boolean instant) {
                    // The freshly loaded ad replaces the current one before it is shown.
                    destroyAd();
                    NativeAdView.this.ad = ad;
                    showAd();
                }
            };
            this.adLoader = adLoader.load();
        } else {
            showLoadingAd();
        }
    }

    public void refreshAd() {
        MmkvStore.getBoolean("is_vip", false);
        // the stored vip flag is read, but the view stays hidden regardless of it
        boolean isVip = true;
        if (isVip) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        AdsManager adsManager = AdsManager.getInstance();
        boolean valid;
        if (!TextUtils.equals(AdsManager.getAdConfig().adPlatform, "admob")) {
            AdPlace place = adsManager.getAdPlace(adPlaceId);
            // For non-admob platforms, the stored show count must be strictly greater than
            // showThreshold. For example, a threshold of 3 hides the view at a count of 3 and
            // shows it at 4. For admob the view always passes this check.
            valid = place != null && MmkvStore.getInt(0, adsManager.adShowCountKey) > place.showThreshold;
        } else {
            valid = true;
        }
        if (!valid) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        long currentTime = System.currentTimeMillis();
        long showTimeSecond = StatsReporter.getTimeDiff(1000, lastShowTime, currentTime);
        long showTime = Math.abs(showTimeSecond);

        // an ad shown less than 15 seconds ago is kept
        if (NativeAdView.this.lastShowTime != -1 && showTime < 15) {
            return;
        }

        ListUtils.log("NativeAdView refreshAd lastShowTime " + lastShowTime + " showTime = " + showTime + " adPlaceId = " + adPlaceId);

        // Cleared so that, if no ad gets shown in this pass, the next refreshAd is not held back
        // by the old time.
        NativeAdView.this.lastShowTime = -1;

        try {
            adPlace = AdsManager.getInstance().getAdPlace(adPlaceId);
            if (adPlace != null) {
                // A disabled place returns early and leaves the current ad and visibility as they
                // are.
                if (!adsManager.isAdPlaceEnabled(adPlace.id)) {
                    return;
                }
                destroyAd();

                // The cache is tried first; only on a miss does the view start its own load.
                BaseAd ad = AdsManager.getInstance().getCachedAd(adPlace.id);
                NativeAdView.this.ad = ad;
                if (ad != null) {
                    showAd();
                } else {
                    loadInstantAd(adPlace);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingAd() {
        ListUtils.log("showAdsLoading adPlaceId = " + adPlaceId + " isShowAds = " + isShowAds);

        // isLoading is set even when an ad is already shown, so a later success event can still
        // replace it. Only the placeholder is skipped in that case.
        isLoading = true;

        if (isShowAds) {
            return;
        }

        try {
            // The skeleton screen is built once over adContainer and reused by later calls.
            if (loadingView == null) {
                FrameLayout adContainer = NativeAdView.this.adContainer;

                ViewSkeletonScreen.Builder adLoadingBuilder = new ViewSkeletonScreen.Builder(adContainer);
                adLoadingBuilder.mSkeletonLayoutResID = R.layout.ad_admob_adv_unified_big_cta_layout_loading;

                ViewSkeletonScreen adLoadingView = new ViewSkeletonScreen(adLoadingBuilder);
                adLoadingView.show();
                loadingView = adLoadingView;

            } else {
                loadingView.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        ListUtils.log("NativeAdView onAttachedToWindow");
        // Registration is paired with the unregister in onDetachedFromWindow, so events reach only
        // an attached view.
        EventBus.getDefault().register(this);
        refreshAd();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;

        if (!isShowAds) {
            AdsManager adsManager = AdsManager.getInstance();
            AdPlace adPlace = adsManager.getAdPlace(adPlaceId);
            adsManager.isAdPlaceLoading(adPlace);
        }

        ListUtils.log("NativeAdView onDetachedFromWindow");
        EventBus.getDefault().unregister(this);
        ListUtils.log("NativeAdView destroyNativeAd");
        // Unlike destroyAd, this destroys the ad without asking shouldDestroyAd.
        if (ad != null) {
            ad.destroy();
        }

        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsFailedEvent event) {
        if (!TextUtils.equals(event.getAdPlaceId(), adPlaceId)) {
            return;
        }

        // Events for this place are ignored unless this view is waiting on a load it started or
        // joined.
        if (!isLoading) {
            return;
        }

        ListUtils.log("NativeAdView onEvent LoadAdsFailedEvent isShowAds = " + isShowAds);

        if (isShowAds) {
            return;
        }

        isLoading = false;

        try {
            if (loadingView != null) {
                loadingView.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setVisibility(GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsSuccessEvent event) {
        if (!TextUtils.equals(event.getAdPlaceId(), adPlaceId)) {
            return;
        }

        if (!isLoading) {
            return;
        }

        ListUtils.log("NativeAdView onEvent LoadAdsSuccessEvent isShowAds = " + isShowAds);

        destroyAd();
        // If the cache has no entry, ad becomes null, showAd does nothing, and isLoading stays
        // true.
        BaseAd ad = AdsManager.getInstance().getCachedAd(adPlaceId);
        NativeAdView.this.ad = ad;
        showAd();
    }

    /**
     * showAd only checks whether a callback is set; the interface declares no methods.
     */
    public void setOnAdsCallback(AdsCallback callback) {
        adsCallback = callback;
    }

    public interface AdsCallback {
    }
}
