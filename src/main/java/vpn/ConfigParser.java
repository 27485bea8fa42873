package vpn;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the vmess:// links in a text (base64 JSON: add, port, id, path, host, sni) into leaf proxy
 * lines of the form SimpleVpnService writes for its own vmess node, keyed by proxy name.
 */
public class ConfigParser {

    public static LinkedHashMap<String, String> parse(String links) {
        LinkedHashMap<String, String> nodes = new LinkedHashMap<>();
        Matcher matcher = Pattern.compile("vmess://([A-Za-z0-9+/=]+)").matcher(links);
        while (matcher.find()) {
            try {
                JSONObject obj = new JSONObject(new String(Base64.decode(matcher.group(1), Base64.NO_WRAP), StandardCharsets.UTF_8));
                String name = "VMess_" + nodes.size();
                nodes.put(name, name + " = vmess, " + obj.optString("add") + ", " + obj.optString("port")
                        + ", username=" + obj.optString("id") + ", ws=true, tls=true, ws-path=" + obj.optString("path")
                        + ", ws-host=" + obj.optString("host") + ", sni=" + obj.optString("sni"));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return nodes;
    }
}
