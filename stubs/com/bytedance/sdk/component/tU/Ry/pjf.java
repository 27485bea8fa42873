// Stand-in for com.bytedance.sdk.component.tU.Ry.pjf, an R8-renamed internal of the Pangle SDK (com.bytedance) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package com.bytedance.sdk.component.tU.Ry;

import java.io.InputStream;

public class pjf {
    public long Ry() {
        return 0L;
    }

    public InputStream zJ() {
        return null;
    }

    public void close() {
    }
}
