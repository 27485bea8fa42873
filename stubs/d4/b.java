// Stand-in for d4.b, an R8-renamed internal of androidx core / emoji (font callback internals, renamed to e0.h_2/d4.b) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package d4;

import android.graphics.Typeface;

public class b {
    public boolean m(Typeface typeface) {
        return false;
    }

    public void i(boolean flag) {
    }
}
