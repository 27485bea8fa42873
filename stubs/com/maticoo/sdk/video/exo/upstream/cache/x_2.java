// Stand-in for com.maticoo.sdk.video.exo.upstream.cache.x_2, an R8-renamed internal of the ExoPlayer copy bundled in the Maticoo SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/util/MultiKeyComparator. Called members only; they do nothing.
package com.maticoo.sdk.video.exo.upstream.cache;

public class x_2 {
    public static int a(m_2 first, m_2 second) {
        return 0;
    }
}
