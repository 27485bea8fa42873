// Stand-in for com.yandex.mobile.ads.mediation.pangle.z_2, an R8-renamed internal of the Yandex Mobile Ads mediation adapters (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.yandex.mobile.ads.mediation.pangle;

import android.content.Context;
import android.view.View;

public interface z_2 {
    View a(Context context);
}
