// Stand-in for kotlin.text.Charsets under the name R8 gave it in the app's obfuscated build
// (ok.a_2, field a = UTF_8), which com/bumptech/glide/e.kt reads.
package ok;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private a_2() {
    }
}
