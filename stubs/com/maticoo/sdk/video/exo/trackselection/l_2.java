// Stand-in for com.maticoo.sdk.video.exo.trackselection.l_2, an R8-renamed internal of the ExoPlayer copy bundled in the Maticoo SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/util/MultiKeyComparator. Called members only; they do nothing.
package com.maticoo.sdk.video.exo.trackselection;

import java.util.List;

public class l_2 {
    public static int a(List first, List second) {
        return 0;
    }
}
