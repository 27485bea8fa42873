// Stand-in for com.yandex.div.internal.widget.SelectView, an R8-renamed internal of the Yandex Div kit (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.yandex.div.internal.widget;

import android.view.View;

public class SelectView {
    public static void a(SelectView selectView, View view) {
    }
}
