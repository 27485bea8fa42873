// Stand-in for com.my.target.p8_2, an R8-renamed internal of the myTarget SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionClickListener. Called members only; they do nothing.
package com.my.target;

import android.view.View;

public class p8_2 {
    public void a(m8_2 item, View view) {
    }
}
