// Stand-in for s4.i_2, an R8-renamed internal of Material Components (text-field end-icon delegates; no such class in the served material AAR) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package s4;

public class i_2 {
    public void u() {
    }
}
