// Stand-in for com.inmobi.media.L7, an R8-renamed internal of the InMobi SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionClickListener. Called members only; they do nothing.
package com.inmobi.media;

import android.view.View;

public class L7 {
    public static void a(L7 target, l7_2 item, View view) {
    }
}
