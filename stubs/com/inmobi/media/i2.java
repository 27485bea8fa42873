// Stand-in for com.inmobi.media.i2, an R8-renamed internal of the InMobi SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.inmobi.media;

import android.view.View;

public class i2 {
    public static void a(i2 target, View view) {
    }
}
