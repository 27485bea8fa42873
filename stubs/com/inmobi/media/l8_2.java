// Stand-in for com.inmobi.media.l8_2, an R8-renamed internal of the InMobi SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.inmobi.media;

import android.view.View;

public class l8_2 {
    public static void a(l8_2 target, View view) {
    }
}
