// Stand-in for com.my.target.g_2, an R8-renamed internal of the myTarget SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionClickListener. Called members only; they do nothing.
package com.my.target;

import android.view.View;
import com.my.target.common.menu.MenuAction;

public class g_2 {
    public void a(MenuAction action, View view) {
    }
}
