// Stand-in for com.mbridge.msdk.widget.MBAdChoice, an R8-renamed internal of the Mintegral SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package com.mbridge.msdk.widget;

public class MBAdChoice {
}
