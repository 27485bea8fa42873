// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.nativeads.assets;

import android.content.Context;

public class DefaultMediatedAssetFactory {
    public DefaultMediatedAssetFactory(Context context) {
    }

    public String makeDefaultSponsored() {
        return "Ad";
    }
}
