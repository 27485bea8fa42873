// Stand-in for com.chartboost.sdk.impl.w5_2, an R8-renamed internal of the Chartboost SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package com.chartboost.sdk.impl;

public class w5_2 {
    public static void a(w5_2 target) {
    }
}
