// Stand-in for p4.h_2, an R8-renamed internal of an unidentified SDK (package p4) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionClickListener. Called members only; they do nothing.
package p4;

public class h_2 {
    public void a(int state) {
    }
}
