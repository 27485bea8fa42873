// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.utils.logger;

import android.util.Log;

public final class InternalLogger {
    private InternalLogger() {
    }

    public static void logE(String message) {
        Log.e("MobileAds", message);
    }
}
