// Stand-in for c6.c, an R8-renamed internal of Firebase Crashlytics (file store / stream utilities, renamed to c6.c/w5.f) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package c6;

public class c {
    public Object e_3;
}
