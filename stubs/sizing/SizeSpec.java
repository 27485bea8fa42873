// Stand-in for sizing.SizeSpec, an R8-renamed internal of Material Components (decompiled into packages sizing/insets) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package sizing;

import android.view.ViewGroup;

public interface SizeSpec {
    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();
}
