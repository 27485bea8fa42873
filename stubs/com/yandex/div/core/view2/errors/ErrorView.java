// Stand-in for com.yandex.div.core.view2.errors.ErrorView, an R8-renamed internal of the Yandex Div kit (not in the
// sources, not served on Maven Central), called by the SDK case of app/main2/ButtonClickListener. Called members
// only; they do nothing.
package com.yandex.div.core.view2.errors;

import android.view.View;

public class ErrorView {
    public static void a(ErrorView errorView, View view) {
    }
}
