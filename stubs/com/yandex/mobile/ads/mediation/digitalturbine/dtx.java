// Stand-in for com.yandex.mobile.ads.mediation.digitalturbine.dtx, an R8-renamed internal of the Yandex Mobile Ads mediation adapters (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.yandex.mobile.ads.mediation.digitalturbine;

public class dtx {
    public static class dta {
    }
}
