// Stand-in for oi.x_2, an R8-renamed internal of Play Core app-update (the served com.google.android.play:app-update AAR has no such class) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package oi;

public class x_2 {
    public String b;

    public static String d(String tag, String format, Object[] args) {
        return null;
    }

    public void c(String format, Object[] args) {
    }
}
