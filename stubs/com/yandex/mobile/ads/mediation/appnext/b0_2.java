// Stand-in for com.yandex.mobile.ads.mediation.appnext.b0_2, an R8-renamed internal of the Yandex Mobile Ads mediation adapters (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.yandex.mobile.ads.mediation.appnext;

import android.content.Context;
import android.view.View;

public class b0_2 {
    public static View b(b0_2 target, Context context) {
        return null;
    }
}
