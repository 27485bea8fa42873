// Stand-in for com.bytedance.sdk.component.tU.Ry.zJ, an R8-renamed internal of the Pangle SDK (com.bytedance) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package com.bytedance.sdk.component.tU.Ry;

import java.io.IOException;

public interface zJ {
    void Ry(tU_2 call, IOException error);

    void Ry(tU_2 call, kj_2 response);
}
