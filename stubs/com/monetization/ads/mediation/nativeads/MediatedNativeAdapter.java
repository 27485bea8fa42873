// Stand-in for the Yandex Mobile Ads mediation API (com.monetization.ads.*, inside com.yandex.android:mobileads,
// not on Maven Central) that mediation adapters implement and call. Called members only.
package com.monetization.ads.mediation.nativeads;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedNativeAdapter {
    public abstract void loadAd(Context context, MediatedNativeAdapterListener listener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract MediatedAdapterInfo getAdapterInfo();

    public MediatedAdObject getAdObject() {
        return null;
    }
}
