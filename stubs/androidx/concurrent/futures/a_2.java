// Stand-in for androidx.concurrent.futures.a_2, an R8-renamed internal of androidx.concurrent.futures (no such class in the served jar) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package androidx.concurrent.futures;

public class a_2 {
    public static String f(char close, String text, StringBuilder builder) {
        return builder.append(text).append(close).toString();
    }
}
