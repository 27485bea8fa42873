// Stand-in for com.yandex.div.json.expressions.Expression, an R8-renamed internal of the Yandex Div kit (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionClickListener. Called members only; they do nothing.
package com.yandex.div.json.expressions;

public class Expression {
}
