// Stand-in for z4.a_2, an R8-renamed internal of Play Core app-update (the served com.google.android.play:app-update AAR has no such class) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package z4;

public class a_2 extends Exception {
    public a_2(int errorCode) {
    }
}
