// Stand-in for com.my.target.l_2, an R8-renamed internal of the myTarget SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.my.target;

public class l_2 {
    public interface b {
        void a(t_2 ad, m_2 adData);
    }
}
