// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public abstract class MediatedInterstitialAdapter {
    public abstract void loadInterstitial(Context context, MediatedInterstitialAdapterListener listener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract boolean isLoaded();

    public abstract void showInterstitial(Activity activity);

    public abstract void onInvalidate();

    public abstract MediatedAdapterInfo getAdapterInfo();

    public interface MediatedInterstitialAdapterListener {
        void onInterstitialLoaded();

        void onInterstitialFailedToLoad(MediatedAdRequestError error);

        void onInterstitialShown();

        void onInterstitialClicked();

        void onInterstitialLeftApplication();

        void onInterstitialDismissed();
    }
}
