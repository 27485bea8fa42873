/*
 * Full-screen activity that shows a native ad as an interstitial. start launches it with two
 * string extras. If the launch throws, it reports a show failure with code -900 to the matching
 * ad. onCreate picks a random window animation, looks up the ad and its AdPlace through
 * AdsManager, and inflates the ad into the container. It then fills the content area with one of
 * three promo layouts, chosen by country code, vip flag and a random number. An empty extra, a
 * missing ad or place, or a failed inflate ends in closeAd, which notifies the ad and finishes.
 * onDestroy destroys the ad.
 */
package com.norvitix.vpn.ads.nativeads.full;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.norvitix.vpn.ads.R;
import com.norvitix.vpn.ads.base.BaseAdActivity;
import com.norvitix.vpn.ads.view.AdDnsLayout;
import com.norvitix.vpn.ads.view.AdIapLayout;
import com.norvitix.vpn.ads.view.AdShareLayout;

import java.util.Random;

import nd.AdsManager;
import od.BaseAd;
import qd.AdPlace;
import se.MmkvStore;
import vd.NativeIntAdCallback;
import wd.NativeAdInflater;

public class NativeIntAd extends BaseAdActivity {

    public BaseAd ad;
    public AdPlace adPlace;

    /**
     * findAd takes the placement id first and the ad place id second, the same order onCreate uses
     * when it reads the two extras.
     */
    public static void start(Activity context, String adPlaceId, String placeId) {

        try {
            Intent intent = new Intent(context, NativeIntAd.class);
            intent.putExtra("ad_place_id", adPlaceId);
            intent.putExtra("ad_placement_id", placeId);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            BaseAd ad = AdsManager.getInstance().findAd(placeId, adPlaceId);
            if (ad != null) {
                ad.notifyShowFailed(-900);
            }
        }

    }

    /**
     * Safe to call before an ad has been found, since it notifies only a non-null ad. It is the
     * single exit path for both failures and normal closing.
     */
    public void closeAd() {
        if (ad != null) {
            ad.notifyClose();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back only closes the ad when closeMode is 1. super is never called, so for any other
        // mode the back press does nothing.
        if (adPlace != null && adPlace.closeMode == 1) {
            closeAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_full_native_container_layout);

        WindowManager.LayoutParams mWindowParams = getWindow().getAttributes();

        // nextInt(10) yields 0 to 9, and % 5 folds that into 0 to 4, each value coming from two
        // inputs. For example, 7 becomes 2, which gives the bottom-up animation.
        int i = new Random().nextInt(10) % 5;

        switch (i) {
            case 1:
                //右侧推入
                mWindowParams.windowAnimations = R.style.AdSlideInFromRightAnim;
                break;

            case 2:
                //底部推入
                mWindowParams.windowAnimations = R.style.AdDownToUpAnim;
                break;

            case 3:
                //顶部推入
                mWindowParams.windowAnimations = R.style.AdUpToDownAnim;
                break;

            case 4:
                // 淡入淡出
                mWindowParams.windowAnimations = R.style.AdFadeAnim;
                break;

            case 0:
            default:
                //左侧推入
                mWindowParams.windowAnimations = R.style.AdSlideInFromLeftAnim;
                break;
        }

        // The animation takes effect only once the modified attributes are written back to the
        // window.
        getWindow().setAttributes(mWindowParams);

        if (getIntent() == null) {
            closeAd();
            return;
        }

        String placeId = getIntent().getStringExtra("ad_placement_id");
        if (TextUtils.isEmpty(placeId)) {
            closeAd();
            return;
        }

        String adPlaceId = getIntent().getStringExtra("ad_place_id");
        if (TextUtils.isEmpty(adPlaceId)) {
            closeAd();
            return;
        }

        ad = AdsManager.getInstance().findAd(placeId, adPlaceId);
        if (ad == null) {
            closeAd();
            return;
        }

        try {
            // The place is looked up by the ad's own adPlaceId, not by the extra read above.
            adPlace = AdsManager.getInstance().getAdPlace(ad.adPlaceId);
            if (adPlace == null) {
                closeAd();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeAd();
            return;
        }

        ViewGroup adContainer = findViewById(R.id.ad_native_container);
        try {
            // A false result closes the activity, but there is no return here. The content layout
            // below is still filled while the activity finishes.
            boolean flag = NativeAdInflater.inflate(ad, adContainer, 0, true, new NativeIntAdCallback(this));
            if (!flag) {
                closeAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeAd();
        }

        FrameLayout contentLayout = findViewById(R.id.contentLayout);
        contentLayout.removeAllViews();

        // For IR, vip users get the share layout and others get the DNS layout. Elsewhere re is 0
        // to 8. For vip users an even re (5 of 9 values) picks the IAP layout and an odd re picks
        // the share layout. For others, re % 3 == 1 (1, 4, 7) picks IAP, 2 (2, 5, 8) picks share,
        // and 0 (0, 3, 6) picks DNS. For example, re = 5 gives share for either vip state.
        boolean isVip = MmkvStore.getUserInfo().isVip;
        if (TextUtils.equals("IR", MmkvStore.getCountryCode())) {
            if (isVip) {
                contentLayout.addView(new AdShareLayout(this));
            } else {
                contentLayout.addView(new AdDnsLayout(this));
            }
        } else {
            Random random = new Random();
            int re = random.nextInt(9);
            if (isVip) {
                if (re % 2 == 0) {
                    contentLayout.addView(new AdIapLayout(this));
                } else {
                    contentLayout.addView(new AdShareLayout(this));
                }
            } else {
                if (re % 3 == 1) {
                    contentLayout.addView(new AdIapLayout(this));
                } else if (re % 3 == 2) {
                    contentLayout.addView(new AdShareLayout(this));
                } else {
                    contentLayout.addView(new AdDnsLayout(this));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destruction happens only here; closeAd only notifies the ad before finish leads to this
        // callback.
        if (ad != null) {
            ad.destroy();
        }
    }
}
