// Stand-in for com.yandex.div.core.view2.divs.DivActionBinder, an R8-renamed internal of the Yandex Div kit (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionClickListener
// and app/main2/LongClickListener. Called members only; they do nothing.
package com.yandex.div.core.view2.divs;

import android.view.View;
import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.json.expressions.Expression;

public class DivActionBinder {
    public static void a(Expression expression, BindingContext context, View view) {
    }

    /** Long-click handler of a div view; the stand-in handles none (not consumed). */
    public static boolean d(kotlin.jvm.functions.Function1<?, ?> binding, View view) {
        return false;
    }
}
