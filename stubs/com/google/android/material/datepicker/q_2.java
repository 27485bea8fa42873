// Stand-in for com.google.android.material.datepicker.q_2, an R8-renamed internal of Material Components (no such class in the served material AAR) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.google.android.material.datepicker;

public class q_2 {
    public void B() {
    }
}
