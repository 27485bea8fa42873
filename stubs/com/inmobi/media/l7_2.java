// Stand-in for com.inmobi.media.l7_2, an R8-renamed internal of the InMobi SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionClickListener. Called members only; they do nothing.
package com.inmobi.media;

public class l7_2 {
}
