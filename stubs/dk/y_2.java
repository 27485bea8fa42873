// Stand-in for dk.y_2, an R8-renamed internal of kotlin-reflect / kotlinx-metadata (renamed to packages ck/oi/ni/dk/bj/fj/gj/mj/rj) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package dk;

public class y_2 {
    public Constructor t0() {
        return new Constructor();
    }

    public static class Constructor {
        public Declaration h() {
            return null;
        }
    }

    public static class Declaration {
        public Object a() {
            return null;
        }
    }
}
