/*
 * Shows a cached native ad full screen. start launches this screen with place and placement id
 * extras. onCreate picks a random entry animation, finds the cached AdController and its place
 * config through AdCacheManager, renders the ad and attaches listeners. A missing extra, ad or
 * config, or a failed render, ends in closeAd, which closes the controller and finishes; onDestroy
 * then destroys the controller.
 */
package com.mirarex.vpn.ads.nativeads.full;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.ads.cache.AdCacheManager;
import app.ads.config.NavLabels;
import app.dispatch.ClickRouter;

import ads.AdController;

import com.bumptech.glide.c;
import com.mirarex.vpn.ads.R;
import com.mirarex.vpn.ads.base.BaseAdActivity;

import listener.AdEventListener;

import java.util.Random;

/**
 * 大native界面
 */
public class NativeIntAd extends BaseAdActivity {

    /** Default value ClickRouter reads when it handles this screen. */
    public static final int defaultCode = 0;


    public NavLabels adInfo;
    public AdController adController;
    public boolean pendingFinish;

    /**
     * When startActivity throws, the ad cached under the same two ids gets notifyError with -900.
     * The lookup passes placementId before placeId, the same order onCreate uses.
     */
    public static void start(Activity activity, String placeId, String placementId) {

        try {
            Intent intent = new Intent(activity, NativeIntAd.class);
            intent.putExtra("ad_place_id", placeId);
            intent.putExtra("ad_placement_id", placementId);

            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AdController adController = AdCacheManager.getInstance().findCachedAd(placementId, placeId);
            if (adController != null) {
                adController.notifyError(-900, null);
            }
        }
    }

    /**
     * Also runs before adController is set: a null controller is skipped and finish still runs.
     */
    public final void closeAd() {
        if (adController != null) {
            adController.close();
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_full_native_container_layout);
        //动画设置
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // nextInt(10) gives 0 to 9, and r % 5 maps two of those values to each style; for example,
        // 7 gives 2, the down-to-up animation.
        int r = new Random().nextInt(10);
        switch (r % 5) {
            case 0:
                attributes.windowAnimations = R.style.AdSlideInFromLeftAnim;
                break;
            case 1:
                attributes.windowAnimations = R.style.AdSlideInFromRightAnim;
                break;
            case 2:
                attributes.windowAnimations = R.style.AdDownToUpAnim;
                break;
            case 3:
                attributes.windowAnimations = R.style.AdUpToDownAnim;
                break;
            case 4:
            default:
                attributes.windowAnimations = R.style.AdFadeAnim;
                break;
        }
        window.setAttributes(attributes);

        //接收传进来的数据
        if (getIntent() == null) {
            closeAd();
            return;
        }
        String adPlacementId = getIntent().getStringExtra("ad_placement_id");
        if (TextUtils.isEmpty(adPlacementId)) {
            closeAd();
            return;
        }
        String adPlaceId = getIntent().getStringExtra("ad_place_id");
        if (TextUtils.isEmpty(adPlaceId)) {
            closeAd();
            return;
        }

        this.adController = AdCacheManager.getInstance().findCachedAd(adPlacementId, adPlaceId);
        if (adController == null) {
            closeAd();
            return;
        }

        try {
            // The config is keyed by the controller's own placeId, not by the extra, and its
            // priority later decides what the back key does.
            this.adInfo = AdCacheManager.getInstance().findPlaceConfig(adController.placeId);
            if (adInfo == null) {
                closeAd();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeAd();
            return;
        }


        ViewGroup adView = findViewById(R.id.ad_native_container);
        try {
            // A false result or an exception closes the screen. The listeners are attached before
            // that check, so they are set even on a screen that is about to close.
            boolean success = c.v(adController, adView, 0, true, new ClickRouter(this, 17));

            adController.adListener = new AdEventListener(this);
            adController.eventListener = new AdEventListener(this);

            if (!success) {
                closeAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeAd();
        }

        // This is reached even after a failed render, because the finish inside closeAd does not
        // end this method.
        FrameLayout frameLayout = findViewById(R.id.contentLayout);
        frameLayout.removeAllViews();
    }

    @Override
    public final void onBackPressed() {
        // Back closes the screen only at priority 1. Otherwise, or when there is no config, super
        // is not called and the key does nothing.
        if (adInfo != null && adInfo.priority == 1) {
            closeAd();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adController != null) {
            adController.destroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With pendingFinish set, the screen closes only when the ad config status is 1; a config
        // lookup that throws keeps it open.
        if (pendingFinish) {
            try {
                if (AdCacheManager.getInstance().getAdConfig().status != 1) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            closeAd();
        }
    }
}
