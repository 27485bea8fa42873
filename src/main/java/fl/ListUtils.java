package fl;

import org.json.JSONArray;
import org.json.JSONObject;

/** Text helper of the debug screen: stored JSON answers made readable. */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * A JSON object or array indented by two spaces a level; any other text comes back as it
     * is.
     */
    public static String format(String json) {
        if (json == null) return null;
        String text = json.trim();
        try {
            if (text.startsWith("{")) return new JSONObject(text).toString(2);
            if (text.startsWith("[")) return new JSONArray(text).toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
