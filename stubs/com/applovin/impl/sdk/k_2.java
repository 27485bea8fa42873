// Stand-in for com.applovin.impl.sdk.k_2, an R8-renamed internal of the AppLovin SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/TaskDispatcher. Called members only; they do nothing.
package com.applovin.impl.sdk;

public class k_2 {
    public static void b(k_2 target) {
    }
}
