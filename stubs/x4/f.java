// Stand-in for x4.f, an R8-renamed internal of Play Core app-update (the served com.google.android.play:app-update AAR has no such class) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package x4;

public class f implements b {
    public android.content.Context c;
    public k_2 a;
}
