// Stand-in for hl.l_2, an R8-renamed internal of an unidentified SDK (stream reader, renamed to hl/ok) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package hl;

import java.io.InputStream;

public class l_2 {
    public l_2(InputStream stream, Object charset) {
    }
}
