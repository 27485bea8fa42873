// Stand-in for the Crisp chat SDK (im.crisp:crisp-sdk, not on Maven Central): configure() keeps
// the website id the chat would connect to, setSessionString() the session's data; ChatActivity
// shows them. No chat backend can be reached here.
package im.crisp.client.external;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Crisp {
    private static String websiteId;
    private static final Map<String, String> session = new LinkedHashMap<>();

    private Crisp() {
    }

    public static synchronized void configure(Context context, String websiteID) {
        websiteId = websiteID;
    }

    public static synchronized void setSessionString(String key, String value) {
        session.put(key, value);
    }

    static synchronized String websiteId() {
        return websiteId;
    }

    static synchronized Map<String, String> session() {
        return new LinkedHashMap<>(session);
    }
}
