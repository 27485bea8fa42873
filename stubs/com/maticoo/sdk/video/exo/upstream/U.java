// Stand-in for com.maticoo.sdk.video.exo.upstream.U, an R8-renamed internal of the ExoPlayer copy bundled in the Maticoo SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/util/MultiKeyComparator. Called members only; they do nothing.
package com.maticoo.sdk.video.exo.upstream;

public class U {
    public static int a(T first, T second) {
        return 0;
    }

    public static int b(T first, T second) {
        return 0;
    }
}
