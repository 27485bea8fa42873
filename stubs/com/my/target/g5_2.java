// Stand-in for com.my.target.g5_2, an R8-renamed internal of the myTarget SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/TaskDispatcher. Called members only; they do nothing.
package com.my.target;

public class g5_2 {
    public void q() {
    }
}
