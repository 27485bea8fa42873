// Stand-in for maticoo.okhttp3.internal.ws.RealWebSocket, an R8-renamed internal of the okhttp copy bundled in the Maticoo SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package maticoo.okhttp3.internal.ws;

public class RealWebSocket {
    public static void a(RealWebSocket target) {
    }
}
