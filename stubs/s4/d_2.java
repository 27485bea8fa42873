// Stand-in for s4.d_2, an R8-renamed internal of Material Components (text-field end-icon delegates; no such class in the served material AAR) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package s4;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }
}
