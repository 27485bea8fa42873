// Stand-in for com.my.target.x0_2, an R8-renamed internal of the myTarget SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.my.target;

public class x0_2 {
    public interface a_2 {
        void a();
    }
}
