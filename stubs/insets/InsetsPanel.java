// Stand-in for insets.InsetsPanel, an R8-renamed internal of Material Components (decompiled into packages sizing/insets) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package insets;

public class InsetsPanel {
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    public void applyInsets() {
    }
}
