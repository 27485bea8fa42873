// Stand-in for the Crisp chat SDK (im.crisp:crisp-sdk, not on Maven Central): configure() keeps
// the website id the chat would connect to; no chat backend can be reached here.
package im.crisp.client.external;

import android.content.Context;

public final class Crisp {
    private static String websiteId;

    private Crisp() {
    }

    public static synchronized void configure(Context context, String websiteID) {
        websiteId = websiteID;
    }
}
