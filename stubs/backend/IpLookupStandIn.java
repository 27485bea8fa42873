// Stand-in for the two outside IP-lookup services the location screen (MyIpActivity) calls,
// ip-api.com ("/json", "/json/{ip}") and ipinfo.io ("/json", "/{ip}/json"), which are not part of
// the app and can't be had here. It runs on the backend stand-in's server (BackendServer) under
// "/ip-api.com/" and "/ipinfo.io/"; the app reaches it through the "host_override" entries of its
// API host setting (HttpClientProvider), see hostOverrides().
// It answers from the request it gets and the records it holds: the IP in the path, or, without
// one, the caller's own address. A held address gets the service's success answer; any other gets
// the service's answer for an address it can't place (ip-api: 200 {"status":"fail"}, ipinfo: 404).
// It holds one record to start with: the stand-in's own address, where its nodes listen; put()
// adds more. Start: IpLookupStandIn.install(); `main` runs it stand-alone and prints the entries.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IpLookupStandIn {
    public static final String IP_API_HOST = "ip-api.com";
    public static final String IPINFO_HOST = "ipinfo.io";

    /** What the stand-in knows about one address. */
    public static final class Record {
        public final String countryCode, country, regionCode, regionName, city, zip, timezone, isp, org, as;
        public final double lat, lon;

        public Record(String countryCode, String country, String regionCode, String regionName, String city,
                      String zip, double lat, double lon, String timezone, String isp, String org, String as) {
            this.countryCode = countryCode;
            this.country = country;
            this.regionCode = regionCode;
            this.regionName = regionName;
            this.city = city;
            this.zip = zip;
            this.lat = lat;
            this.lon = lon;
            this.timezone = timezone;
            this.isp = isp;
            this.org = org;
            this.as = as;
        }
    }

    private static final Map<String, Record> records = new ConcurrentHashMap<>();
    private static volatile int requests;

    static {
        // The stand-in's nodes listen on its own (loopback) address and are listed as US nodes.
        put(InetAddress.getLoopbackAddress().getHostAddress(), new Record("US", "United States", "NY", "New York",
                "New York", "10001", 40.7128, -74.006, "America/New_York", "Stand-in Hosting",
                "Stand-in Hosting LLC", "AS64500 Stand-in Hosting LLC"));
    }

    private IpLookupStandIn() {
    }

    /** Adds or replaces the record of an address. */
    public static void put(String ip, Record record) {
        records.put(ip, record);
    }

    /** Registers both services on the backend stand-in (starting it if needed); returns its base URL. */
    public static String install() {
        String base = BackendServer.start();
        BackendServer.register("/" + IP_API_HOST + "/", IpLookupStandIn::handleIpApi);
        BackendServer.register("/" + IPINFO_HOST + "/", IpLookupStandIn::handleIpInfo);
        return base;
    }

    /** The "host_override" entries of the API host setting that send both services to base. */
    public static List<String> hostOverrides(String base) {
        return Arrays.asList(IP_API_HOST + "=" + base + "/" + IP_API_HOST,
                IPINFO_HOST + "=" + base + "/" + IPINFO_HOST);
    }

    /** Number of lookups answered so far. */
    public static int requestCount() {
        return requests;
    }

    // ip-api: /json or /json/{ip}
    private static void handleIpApi(HttpExchange ex) throws IOException {
        String[] parts = pathAfter(ex, IP_API_HOST);
        String ip = parts.length >= 2 && parts[0].equals("json") ? parts[1] : callerIp(ex);
        Record r = records.get(ip);
        if (r == null) {
            reply(ex, 200, "{\"status\":\"fail\",\"message\":\"invalid query\",\"query\":" + q(ip) + "}");
            return;
        }
        reply(ex, 200, "{\"status\":\"success\",\"country\":" + q(r.country) + ",\"countryCode\":" + q(r.countryCode)
                + ",\"region\":" + q(r.regionCode) + ",\"regionName\":" + q(r.regionName) + ",\"city\":" + q(r.city)
                + ",\"zip\":" + q(r.zip) + ",\"lat\":" + r.lat + ",\"lon\":" + r.lon + ",\"timezone\":" + q(r.timezone)
                + ",\"isp\":" + q(r.isp) + ",\"org\":" + q(r.org) + ",\"as\":" + q(r.as) + ",\"query\":" + q(ip) + "}");
    }

    // ipinfo: /json or /{ip}/json
    private static void handleIpInfo(HttpExchange ex) throws IOException {
        String[] parts = pathAfter(ex, IPINFO_HOST);
        String ip = parts.length >= 2 && parts[1].equals("json") ? parts[0] : callerIp(ex);
        Record r = records.get(ip);
        if (r == null) {
            reply(ex, 404, "{\"status\":404,\"error\":{\"title\":\"Wrong ip\","
                    + "\"message\":\"Please provide a valid IP address\"}}");
            return;
        }
        reply(ex, 200, "{\"ip\":" + q(ip) + ",\"city\":" + q(r.city) + ",\"region\":" + q(r.regionName)
                + ",\"country\":" + q(r.countryCode) + ",\"loc\":" + q(r.lat + "," + r.lon) + ",\"org\":" + q(r.as)
                + ",\"postal\":" + q(r.zip) + ",\"timezone\":" + q(r.timezone) + "}");
    }

    /** The path segments after "/{service}/", e.g. ["json", "1.2.3.4"]. */
    private static String[] pathAfter(HttpExchange ex, String service) {
        String path = ex.getRequestURI().getPath().substring(service.length() + 1);
        while (path.startsWith("/")) path = path.substring(1);
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    private static String callerIp(HttpExchange ex) {
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    private static String q(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange ex, int code, String json) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            while (in.read() >= 0) {
                // GET requests carry no body
            }
        }
        requests++;
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws Exception {
        String base = install();
        System.out.println(base);
        System.out.println("host_override: " + hostOverrides(base));
        Thread.currentThread().join();
    }
}
