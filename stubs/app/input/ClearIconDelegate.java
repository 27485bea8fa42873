// Stand-in for app.input.ClearIconDelegate, an R8-renamed internal of Material Components (text-field end-icon delegates, decompiled into package app.input) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package app.input;

public class ClearIconDelegate {
    public void setIconVisible(boolean visible) {
    }
}
