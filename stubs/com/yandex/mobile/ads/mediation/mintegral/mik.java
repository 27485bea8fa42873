// Stand-in for com.yandex.mobile.ads.mediation.mintegral.mik, an R8-renamed internal of the Yandex mediation adapter for Mintegral (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.yandex.mobile.ads.mediation.mintegral;

import android.view.View;
import com.mbridge.msdk.widget.MBAdChoice;

public class mik {
    public static void b(MBAdChoice adChoice, View view) {
    }
}
