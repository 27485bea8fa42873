// Stand-in for w5.f, an R8-renamed internal of Firebase Crashlytics (file store / stream utilities, renamed to c6.c/w5.f) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package w5;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class f {
    public static String i(InputStream stream) throws IOException {
        return "";
    }

    public static void b(Closeable closeable, String message) {
    }
}
