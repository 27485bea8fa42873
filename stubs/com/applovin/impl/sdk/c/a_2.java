// Stand-in for com.applovin.impl.sdk.c.a_2, an R8-renamed internal of the AppLovin SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.applovin.impl.sdk.c;

public class a_2 {
}
