// Stand-in for com.my.target.common.menu.MenuAction, an R8-renamed internal of the myTarget SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionClickListener. Called members only; they do nothing.
package com.my.target.common.menu;

public class MenuAction {
}
