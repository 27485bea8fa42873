// Stand-in for com.maticoo.sdk.core.imp.banner.BannerImp, an R8-renamed internal of the Maticoo SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.maticoo.sdk.core.imp.banner;

import android.view.View;

public class BannerImp {
    public static void d(BannerImp banner, View view) {
    }
}
