/*
 * Defers a native-ad callback as a Runnable: the constructor captures the ad, its AdInfo and a
 * mode, and run() later passes the ad and info to one of two static LevelPlayNativeAd helpers
 * chosen by that mode.
 */
package app.ads;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdTask implements Runnable {
    public final int mode;
    public final LevelPlayNativeAd ad;
    public final AdInfo info;

    public NativeAdTask(LevelPlayNativeAd ad, AdInfo info, int mode) {
        this.mode = mode;
        this.ad = ad;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                LevelPlayNativeAd.d(ad, info);
                return;
            // Every mode other than 0 takes this branch, not just mode 1.
            default:
                LevelPlayNativeAd.f(ad, info);
                return;
        }
    }
}
