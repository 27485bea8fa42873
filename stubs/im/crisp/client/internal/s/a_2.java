// Stand-in for im.crisp.client.internal.s.a_2, an R8-renamed internal of the Crisp chat SDK (im.crisp:crisp-sdk) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionClickListener. Called members only; they do nothing.
package im.crisp.client.internal.s;

import android.view.View;

public class a_2 {
    public static void a(a_2 target, im.crisp.client.internal.j.c.a_2 item, View view) {
    }
}
