// Stand-in for com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity, an R8-renamed internal of Yandex Mobile Ads (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.yandex.mobile.ads.features.debugpanel.ui;

import android.view.View;

public class IntegrationInspectorActivity {
    public static void d(IntegrationInspectorActivity activity, View view) {
    }
}
