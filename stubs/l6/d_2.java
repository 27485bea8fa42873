// Stand-in for l6.d_2, an R8-renamed internal of a Gson-like JSON writer (renamed to l6) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package l6;

public class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
