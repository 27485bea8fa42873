// Stand-in for com.my.target.a3, an R8-renamed internal of the myTarget SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/TaskDispatcher. Called members only; they do nothing.
package com.my.target;

public class a3 {
    public void b() {
    }
}
