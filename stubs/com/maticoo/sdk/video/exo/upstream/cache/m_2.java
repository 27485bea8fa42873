// Stand-in for com.maticoo.sdk.video.exo.upstream.cache.m_2, an R8-renamed internal of the ExoPlayer copy bundled in the Maticoo SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/util/MultiKeyComparator. Called members only; they do nothing.
package com.maticoo.sdk.video.exo.upstream.cache;

public class m_2 {
}
