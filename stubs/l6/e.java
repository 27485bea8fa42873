// Stand-in for l6.e, an R8-renamed internal of a Gson-like JSON writer (renamed to l6) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package l6;

import java.io.Writer;

public class e {
    public Writer b;

    public e(Writer writer, Object first, Object second, Object third, Object fourth) {
        this.b = writer;
    }

    public void h(Object value) {
    }

    public void j() {
    }
}
