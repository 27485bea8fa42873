// Stand-in for com.my.target.y8_2, an R8-renamed internal of the myTarget SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.my.target;

public class y8_2 {
    public static void a(y8_2 target) {
    }
}
