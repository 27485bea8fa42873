// Stand-in for com.yandex.mobile.ads.mediation.digitalturbine.dte, an R8-renamed internal of the Yandex Mobile Ads mediation adapters (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.yandex.mobile.ads.mediation.digitalturbine;

import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;

public class dte {
    public static void b(dtx.dta target, OnFyberMarketplaceInitializedListener.FyberInitStatus status) {
    }
}
