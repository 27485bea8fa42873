// Stand-in for e0.h_2, an R8-renamed internal of androidx core / emoji (font callback internals, renamed to e0.h_2/d4.b) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package e0;

import android.graphics.Typeface;

public interface h_2 {
    void i(Typeface typeface);
}
