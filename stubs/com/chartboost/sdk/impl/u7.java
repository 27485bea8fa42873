// Stand-in for com.chartboost.sdk.impl.u7, an R8-renamed internal of the Chartboost SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package com.chartboost.sdk.impl;

public class u7 {
    public static void a(u7 target) {
    }
}
