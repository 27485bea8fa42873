// Stand-in for maticoo.okhttp3.internal.connection.RealConnectionPool, an R8-renamed internal of the okhttp copy bundled in the Maticoo SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package maticoo.okhttp3.internal.connection;

public class RealConnectionPool {
    public static void a(RealConnectionPool target) {
    }
}
