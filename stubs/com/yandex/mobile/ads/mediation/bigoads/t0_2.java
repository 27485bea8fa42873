// Stand-in for com.yandex.mobile.ads.mediation.bigoads.t0_2, an R8-renamed internal of the Yandex mediation adapter for Bigo (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.yandex.mobile.ads.mediation.bigoads;

import android.view.View;
import sg.bigo.ads.api.AdOptionsView;

public class t0_2 {
    public static void b(AdOptionsView adOptionsView, View view) {
    }
}
