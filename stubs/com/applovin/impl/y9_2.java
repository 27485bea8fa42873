// Stand-in for com.applovin.impl.y9_2, an R8-renamed internal of the AppLovin SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.applovin.impl;

public class y9_2 {
    public y9_2(int kind) {
    }
}
