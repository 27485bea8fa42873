// Stand-in for com.yandex.div.core.view2.animations.DivTransitionHandler, an R8-renamed internal of the Yandex Div kit (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package com.yandex.div.core.view2.animations;

public class DivTransitionHandler {
    public static void a(DivTransitionHandler target) {
    }
}
