// Stand-in for p.c, an R8-renamed internal of Lottie (network cache file type, renamed to p.c) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package p;

public class c {
    public String b;
}
