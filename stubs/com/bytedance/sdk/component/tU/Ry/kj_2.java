// Stand-in for com.bytedance.sdk.component.tU.Ry.kj_2, an R8-renamed internal of the Pangle SDK (com.bytedance) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package com.bytedance.sdk.component.tU.Ry;

public class kj_2 {
    public boolean LbE() {
        return false;
    }

    public pjf KN() {
        return null;
    }

    public void close() {
    }
}
