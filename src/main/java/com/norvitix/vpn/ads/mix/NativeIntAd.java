/*
 * Shows a cached, ready native ad full-screen, then adds one randomly chosen promotional layout
 * beneath it. onCreate reads a placement id and a place id from the intent, picks the matching ad
 * from AdManager's cache, looks up its AdPlace and inflates the ad into the container. Any missing
 * piece on that path sends it to closeAndFinish. closeAndFinish reports a reward (for the
 * reward-video place) and the close to the ad's callbacks before finishing, and onDestroy releases
 * the ad.
 */
package com.norvitix.vpn.ads.mix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvitix.vpn.ads.R;
import com.norvitix.vpn.ads.base.BaseAdActivity;
import com.norvitix.vpn.ads.view.AdDnsLayout;
import com.norvitix.vpn.ads.view.AdIapLayout;
import com.norvitix.vpn.ads.view.AdShareLayout;

import app.vpn.ads.util.VpnUtils;
import app.ads.AdManager;
import app.vpn.shared.ads.callback.AdCallback;
import app.vpn.shared.ads.callback.RewardAdCallback;
import app.vpn.shared.ads.config.AdPlace;
import app.vpn.shared.ads.listener.NativeAdListener;
import app.ads.base.AdObject;
import app.prefs.Prefs;

import java.util.Objects;
import java.util.Random;

public class NativeIntAd extends BaseAdActivity {
    /**
     * AdPlace config for the shown ad, found by its adPlaceId; it stays null until onCreate finds
     * the ad, so closeAndFinish and onBackPressed check it first.
     */
    public AdPlace adInfo;
    /**
     * Cached ad picked in onCreate; released in onDestroy.
     */
    public AdObject nativeAd;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Can run at any point in onCreate, even before nativeAd or adInfo is set, so each callback
     * step is null-guarded. The reward goes out before the close callback, and only for the place
     * named "voip_rewardvideo", passing the ad's rewarded flag.
     */
    public final void closeAndFinish() {
        if (adInfo != null && TextUtils.equals(adInfo.name, "voip_rewardvideo") && nativeAd != null) {
            RewardAdCallback rewardListener =
                    nativeAd.rewardListener;
            if (rewardListener != null) {
                rewardListener.onReward(nativeAd.rewarded);
            }
        }
        if (nativeAd != null) {
            nativeAd.getAdKey();
            AdCallback clickListener = nativeAd.clickListener;
            if (clickListener != null) {
                clickListener.onAdClosed();
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; only an AdPlace with
        // style 1 passes the press on to NativeAdCloser.close().
        if (adInfo != null) {
            if (adInfo.style == 1) {
                NativeAdCloser.close();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_full_native_container_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 修改动画要在这里
        int animPosition = new Random().nextInt(10) % 5;
        if (animPosition == 0) {
            params.windowAnimations = R.style.AdSlideInFromLeftAnim;
        } else if (animPosition == 1) {
            params.windowAnimations = R.style.AdSlideInFromRightAnim;
        } else if (animPosition == 2) {
            params.windowAnimations = R.style.AdDownToUpAnim;
        } else if (animPosition == 3) {
            params.windowAnimations = R.style.AdUpToDownAnim;
        } else {
            params.windowAnimations = R.style.AdFadeAnim;
        }
        getWindow().setAttributes(params);
        Intent intent = getIntent();
        if (intent == null) {
            closeAndFinish();
            return;
        }
        // Both extras are required; a null intent or an empty placement or place id closes at
        // once.
        String placement = intent.getStringExtra("ad_placement_id");
        if (TextUtils.isEmpty(placement)) {
            closeAndFinish();
            return;
        }
        String place = intent.getStringExtra("ad_place_id");
        if (TextUtils.isEmpty(place)) {
            closeAndFinish();
            return;
        }
        AdManager instance = AdManager.getInstance();
        Objects.requireNonNull(instance);
        Object ads = null;
        if (!TextUtils.isEmpty(placement) && !TextUtils.isEmpty(place)) {
            // There is no break, so when several cached ads match both ids and are ready, the last
            // one in cachedAds wins; if none match, ads stays null and the activity closes.
            for (AdObject ad : instance.cachedAds) {
                if (TextUtils.equals(ad.adInfo.getPlacementId(), placement) && TextUtils.equals(ad.adPlaceId
                        , place) && ad.isReady()) {
                    ads = ad;
                }
            }
        }
        nativeAd = (AdObject) ads;
        if (nativeAd == null) {
            closeAndFinish();
            return;
        }
        // The place config is found by the ad's own place id; closeAndFinish and onBackPressed
        // also need it later.
        adInfo = AdManager.getInstance().findAdPlace(nativeAd.adPlaceId);
        if (adInfo == null) {
            closeAndFinish();
            return;
        }
        ViewGroup nativeContainer = findViewById(R.id.ad_native_container);
        boolean success = false;
        try {
            // A false return or an exception while inflating into the container closes the
            // activity through the usual callbacks.
            success = VpnUtils.inflateNativeAd(nativeAd, nativeContainer,
                    0, true, new NativeAdListener(this));
            String adname = this.adInfo.name;
            if (!success) {
                closeAndFinish();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            AdPlace failedPlace = this.adInfo;
            closeAndFinish();
        }
        FrameLayout contentLayout = findViewById(R.id.contentLayout);
        contentLayout.removeAllViews();
        Prefs piPrefs = Prefs.getInstance();
        // Prefs' loaded flag, together with the stored country code, decides which promo layout is
        // added.
        boolean isUserIn = piPrefs.loaded;
        LinearLayout layout;
        // For country code "IR" the choice is fixed: the share layout when the flag is set, the
        // DNS layout otherwise.
        if (TextUtils.equals("IR", Prefs.getCountryCode())) {
            if (isUserIn) {
                layout = new AdShareLayout(this);
            } else {
                layout = new AdDnsLayout(this);
            }
        } else{
            // nextInt(9) gives 0–8. With the flag set, even rolls (0, 2, 4, 6, 8) pick the IAP
            // layout, a 5-in-9 chance, and odd rolls pick the share layout, 4 in 9.
            int roll = new Random().nextInt(9);
            if (isUserIn) {
                if (roll % 2 == 0) {
                    layout = new AdIapLayout(this);
                } else {
                    layout = new AdShareLayout(this);
                }
            } else {
                // roll % 3 maps 0–8 to 0, 1 and 2 three times each, so the IAP, share and DNS
                // layouts are equally likely; e.g. roll 5 gives 2, the share layout.
                int choice = roll % 3;
                if (choice == 1) {
                    layout = new AdIapLayout(this);
                } else if (choice == 2) {
                    layout = new AdShareLayout(this);
                } else {
                    layout = new AdDnsLayout(this);
                }
            }
        }
        contentLayout.addView(layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad only when onCreate got as far as finding one.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
