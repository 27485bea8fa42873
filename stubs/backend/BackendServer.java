// Stand-in for the app's backend (the API hosts of the app's API host setting), which is not part
// of the app. A small HTTP server on the loopback address, on an ephemeral port. It holds its own
// data and answers the URLs the app builds:
//   GET  /bearand/api/super/nodes/list?s=...   API config load (init config: locations, protocols,
//                                               versions, ad config) and the free users' node list
//   POST /bearand/api/super/nodes/list          VIP node list (form field "s")
// Both replies carry the same JSON (init config + "nodes" + "update_time"), encoded with the
// TlsPlusManager payload scheme (Base64 of the UTF-8 text).
// It also runs the nodes' endpoints itself: each live node is a plain TCP listener on the loopback
// address that accepts and holds connections (and answers plain HTTP proxy requests with 204, as
// the internet behind a node would answer a connectivity check); the "dead" node's port refuses.
// The list is two live nodes by default; setDeadNodeFirst(true) makes it [dead, live] (the app
// shuffles the list it receives, so the app may still try the live one first).
// Account API (sign-in with a one-time code mailed to an address; form field "s", same encoding):
//   POST /bearand/api/super/send_email_code     "sends" a new 6-digit code to "email": the stand-in
//                                               keeps it (sentCode(email) reads it, as the user
//                                               would read the mail)
//   POST /bearand/api/super/login_onetime       "email" + "otp": the kept code signs in (a new token,
//                                               the user and its devices, the TRIAL offer; no
//                                               subscription, no running trial)
//                                               and is used up; no kept code gives code 2001, a
//                                               wrong one 2003
//   POST /bearand/api/super/login_token         "token": the account of a token it issued, else an error
//   POST /bearand/api/super/verify_gg_signin    "id": a Google id token (JWT form); signs in the
//                                               address its payload names, as the same account an
//                                               e-mail sign-in of that address gives
//   POST /bearand/api/super/delete_account      "email", "device_id": deletes that account when the device
//                                               is signed in to it (all its tokens and devices), else an error
// A signed-in account lists the devices that signed in to it (id, brand, model, platform, app
// version, country, from the request's common params).
//   POST /bearand/api/super/products/list       the plans it sells (PLANS), in rubles
// An account is offered a trial (TRIAL: free for some hours, then the monthly price), which
// starts only through a payment, like a plan:
//   POST /bearapi/api/super/pay/create          "token" + "sku" + "code" (36 card, 44 QR): for a
//                                               signed-in account and a sku it sells, the link of
//                                               its payment page ("pay_link"); else an error
//   GET  /pay/page?sku=...                      that payment page: a plain HTML page; nothing
//                                               can be paid there, so no account is ever paid
// Connection reports (the report API of the setting's "report_api_list"):
//   POST /report                                 a connect (ConnParam) or disconnect (DisConnParam)
//                                               report, the JSON text in the TlsPlusManager
//                                               encoding as the body; kept decoded (reports()),
//                                               answered 200
// Other handlers can be added with register(path, handler).
// Start: BackendServer.start() returns the base URL; `main` runs it stand-alone and prints it.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final String NODES_PATH = "/bearand/api/super/nodes/list";

    private static BackendServer instance;

    private final HttpServer server;
    private final String host;
    private final List<ServerSocket> liveNodes = new ArrayList<>();
    private final int deadPort;
    private volatile boolean deadNodeFirst;
    private volatile int requests;

    private BackendServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        host = loopback.getHostAddress();
        for (int i = 0; i < 2; i++) {
            ServerSocket ss = new ServerSocket(0, 50, loopback);
            liveNodes.add(ss);
            Thread t = new Thread(() -> acceptLoop(ss), "backend-node-" + ss.getLocalPort());
            t.setDaemon(true);
            t.start();
        }
        // A port that was bound once and closed again: connecting to it is refused.
        ServerSocket dead = new ServerSocket(0, 1, loopback);
        deadPort = dead.getLocalPort();
        dead.close();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        server.createContext(NODES_PATH, this::handleNodes);
        server.createContext(SEND_CODE_PATH, this::handleSendCode);
        server.createContext(LOGIN_ONETIME_PATH, this::handleLoginOnetime);
        server.createContext(LOGIN_TOKEN_PATH, this::handleLoginToken);
        server.createContext(VERIFY_GOOGLE_PATH, this::handleVerifyGoogle);
        server.createContext(DELETE_ACCOUNT_PATH, this::handleDeleteAccount);
        server.createContext(PRODUCTS_PATH, this::handleProducts);
        server.createContext(PAY_CREATE_PATH, this::handlePayCreate);
        server.createContext(PAY_PAGE_PATH, this::handlePayPage);
        server.createContext(REPORT_PATH, this::handleReport);
        server.start();
    }

    /** Starts the server once (later calls reuse it) and returns its base URL, e.g. http://127.0.0.1:40123. */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return instance.baseUrl();
    }

    /** The running server, started on first use. */
    public static synchronized BackendServer get() {
        start();
        return instance;
    }

    /** Adds (or replaces) the handler of a path on the running server. */
    public static synchronized void register(String path, HttpHandler handler) {
        BackendServer s = get();
        try {
            s.server.removeContext(path);
        } catch (IllegalArgumentException ignored) {
            // no handler for the path yet
        }
        s.server.createContext(path, handler);
    }

    public String baseUrl() {
        return "http://" + host + ":" + server.getAddress().getPort();
    }

    /** true: the node list is [dead, live node 0]; false (default): [live node 0, live node 1]. */
    public void setDeadNodeFirst(boolean deadFirst) {
        this.deadNodeFirst = deadFirst;
    }

    /** Number of node list / config requests answered so far. */
    public int requestCount() {
        return requests;
    }

    public int deadNodePort() {
        return deadPort;
    }

    public int liveNodePort(int index) {
        return liveNodes.get(index).getLocalPort();
    }

    /** Base64 of the UTF-8 text: the TlsPlusManager payload scheme. */
    public static String encode(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String body) {
        return new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8);
    }

    /** Sends a 200 reply whose body is the encoded text. */
    public static void replyEncoded(HttpExchange ex, String plain) throws IOException {
        byte[] out = encode(plain).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void handleNodes(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            while (in.read() >= 0) {
                // the request params are not needed to answer
            }
        }
        requests++;
        replyEncoded(ex, configJson());
    }

    /**
     * The ad config of the init config: the places the app asks for, "start" (the full-screen ad
     * of the launch and of a connection) and "home" (home's inline native ad), each a waterfall of
     * sources its loaders handle. While disconnected AdMob and Yandex serve (the start ad is then
     * an AdMob app-open ad), while connected only Yandex (the start ad is then a Yandex native ad,
     * shown full-screen).
     */
    private static final String ADS_CONFIG = "{\"ads\":["
            + place("start", source("admob", "open", "backend-start-open") + "," + source("yandex", "adv_nav", "backend-start-native"))
            + "," + place("home", source("admob", "adv_nav", "backend-home-native") + "," + source("yandex", "adv_nav", "backend-home-native-y"))
            + "],\"ads_unconnected_rule\":{\"ALL\":[\"admob\",\"yandex\"]},\"ads_connected_rule\":{\"ALL\":[\"yandex\"]}}";

    private static String place(String id, String sources) {
        return "{\"adPlaceID\":\"" + id + "\",\"adStatus\":1,\"startSession\":0,\"interval\":5,\"showCloseSize\":10,"
                + "\"adSources\":[" + sources + "]}";
    }

    private static String source(String network, String type, String unitId) {
        return "{\"adStatus\":1,\"adFormatType\":\"" + type + "\",\"adSourceName\":\"" + network + "\",\"adPlaceID\":\"" + unitId + "\"}";
    }

    /** Init config and node list in one JSON text. */
    public String configJson() {
        List<String> nodes = new ArrayList<>();
        if (deadNodeFirst) {
            nodes.add(node("9", "US", "United States", "US dead", deadPort));
            nodes.add(node("1", "US", "United States", "US 1", liveNodePort(0)));
        } else {
            nodes.add(node("1", "US", "United States", "US 1", liveNodePort(0)));
            nodes.add(node("2", "US", "United States", "US 2", liveNodePort(1)));
        }
        String location = "{\"location_id\":\"1\",\"location_name\":\"United States\",\"country_code\":\"US\","
                + "\"node_type\":\"free\",\"ping_addr\":\"" + host + ":" + liveNodePort(0) + "\",\"info\":\"\","
                + "\"vip\":false,\"delay\":0,\"auto_select\":false,\"current_select\":false}";
        return "{\"location\":{\"free\":[" + location + "],\"vip\":[" + location.replace("\"vip\":false", "\"vip\":true")
                + "]},\"protocols\":{\"ALL\":[\"SLProxy\"]},\"min_version\":1,\"suggest_version\":1,"
                + "\"ads_config\":" + ADS_CONFIG + ","
                + "\"nodes\":[" + String.join(",", nodes) + "],\"update_time\":" + System.currentTimeMillis() + "}";
    }

    private String node(String id, String country, String location, String alias, int port) {
        String box = "{\"log\":{\"level\":\"info\",\"output\":\"box.log\"},"
                + "\"inbounds\":[{\"type\":\"tun\",\"tag\":\"tun-in\",\"mtu\":9000,\"inet4_address\":\"172.19.0.1/30\",\"auto_route\":true}],"
                + "\"outbounds\":[{\"type\":\"shadowsocks\",\"tag\":\"proxy\",\"server\":\"" + host + "\",\"server_port\":" + port
                + ",\"method\":\"aes-128-gcm\",\"password\":\"node" + id + "\"}]}";
        return "{\"server_id\":\"" + id + "\",\"host\":\"" + host + "\",\"country\":\"" + country + "\","
                + "\"location_name\":\"" + location + "\",\"alisa_name\":\"" + alias + "\",\"auto\":[\"SLProxy\"],"
                + "\"yproxy_port\":[" + port + "],\"v9proxy_port\":[],\"yproxy_key\":\"node" + id + "\",\"yproxy_mode\":0,"
                + "\"v9proxy_key\":\"\",\"v9proxy_mode\":0,\"proxy_self\":0,"
                + "\"protocol_config_map\":{\"SLProxy\":" + quote(box) + "},"
                + "\"singbox_port_map\":{\"SLProxy\":" + port + "},\"mode_config_map\":{}}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void acceptLoop(ServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                Socket s = ss.accept();
                Thread t = new Thread(() -> hold(s), "backend-node-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Holds an accepted connection until the client closes it. A node also carries the traffic of
     * the device whose tunnel is up: a plain HTTP proxy request ("GET http://host/path ...") gets
     * "204 No Content", as a reachable connectivity-check URL answers; CONNECT (HTTPS) is refused
     * with 502.
     */
    private static void hold(Socket s) {
        try (Socket c = s; InputStream in = c.getInputStream()) {
            StringBuilder line = new StringBuilder();
            int b;
            while ((b = in.read()) >= 0) {
                if (b == '\n') {
                    String request = line.toString().trim();
                    line.setLength(0);
                    if (request.isEmpty()) {
                        continue;
                    }
                    if (request.matches("[A-Z]+ \\S+ HTTP/1\\.[01]")) {
                        // skip the headers of the request
                        String header;
                        do {
                            StringBuilder h = new StringBuilder();
                            while ((b = in.read()) >= 0 && b != '\n') {
                                h.append((char) b);
                            }
                            header = h.toString().trim();
                        } while (b >= 0 && !header.isEmpty());
                        String status = request.startsWith("CONNECT ") ? "502 Bad Gateway" : "204 No Content";
                        OutputStream out = c.getOutputStream();
                        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                                .getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                        return;
                    }
                } else if (line.length() < 8192) {
                    line.append((char) b);
                }
            }
        } catch (IOException ignored) {
        }
    }

    // ---- account API ----
    public static final String SEND_CODE_PATH = "/bearand/api/super/send_email_code";
    public static final String LOGIN_ONETIME_PATH = "/bearand/api/super/login_onetime";
    public static final String LOGIN_TOKEN_PATH = "/bearand/api/super/login_token";
    public static final String VERIFY_GOOGLE_PATH = "/bearand/api/super/verify_gg_signin";
    public static final String DELETE_ACCOUNT_PATH = "/bearand/api/super/delete_account";
    public static final String PRODUCTS_PATH = "/bearand/api/super/products/list";
    public static final String PAY_CREATE_PATH = "/bearapi/api/super/pay/create";
    public static final String PAY_PAGE_PATH = "/pay/page";

    /** The plans on sale: name, sku, months, price in rubles; the first is the one offered first. */
    public static final String[][] PLANS = {{"1 month", "subs.month1", "1", "299"}, {"12 months", "subs.year1", "12", "1990"}};

    /** The trial offered to a signed-in account: sku, hours, price in rubles after the trial. */
    public static final String[] TRIAL = {"subs.month1.trial", "72", "299"};

    /** The code last sent to each address and not used yet (address -> code). */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Issued tokens (token -> address). */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The devices signed in to each account (address -> device id -> the device as JSON). */
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** The code "sent" to the address and not used yet, or null: what the user reads in the mail. */
    public String sentCode(String email) {
        return sentCodes.get(email);
    }

    /** The address a token was issued for, or null. */
    public String accountOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The params of an account API request: form field "s", the encoded "k=v&k=v" text (values form-encoded). */
    private static Map<String, String> accountParams(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> params = new HashMap<>();
        for (String field : body.split("&")) {
            if (!field.startsWith("s=")) {
                continue;
            }
            for (String kv : decode(URLDecoder.decode(field.substring(2), StandardCharsets.UTF_8)).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    params.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private void handleSendCode(HttpExchange ex) throws IOException {
        String email = accountParams(ex).getOrDefault("email", "");
        if (!email.contains("@")) {
            replyEncoded(ex, error(1, "invalid email"));
            return;
        }
        sentCodes.put(email, String.format("%06d", random.nextInt(1_000_000)));
        replyEncoded(ex, error(0, "ok"));
    }

    private void handleLoginOnetime(HttpExchange ex) throws IOException {
        Map<String, String> p = accountParams(ex);
        String email = p.getOrDefault("email", "");
        String code = sentCodes.get(email);
        if (code == null) {
            replyEncoded(ex, error(2001, "no code sent to this address"));
        } else if (!code.equals(p.get("otp"))) {
            replyEncoded(ex, error(2003, "wrong code"));
        } else {
            sentCodes.remove(email);
            replyEncoded(ex, signIn(email, p));
        }
    }

    private void handleLoginToken(HttpExchange ex) throws IOException {
        Map<String, String> p = accountParams(ex);
        String token = p.getOrDefault("token", "");
        String email = sessions.get(token);
        replyEncoded(ex, email == null ? error(1, "not signed in") : account(token, email, p));
    }

    /** Signs in [email] with a new token and answers with the account. */
    private String signIn(String email, Map<String, String> p) {
        String token = new BigInteger(128, random).toString(16);
        sessions.put(token, email);
        return account(token, email, p);
    }

    private void handleVerifyGoogle(HttpExchange ex) throws IOException {
        Map<String, String> p = accountParams(ex);
        String[] parts = p.getOrDefault("id", "").split("\\.");
        Matcher m = Pattern.compile("\"email\":\"([^\"]+@[^\"]+)\"").matcher(parts.length < 2 ? ""
                : new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        replyEncoded(ex, m.find() ? signIn(m.group(1), p) : error(1, "invalid id token"));
    }

    private void handleDeleteAccount(HttpExchange ex) throws IOException {
        Map<String, String> p = accountParams(ex);
        String email = p.getOrDefault("email", "");
        if (!devices.getOrDefault(email, Map.of()).containsKey(p.getOrDefault("device_id", ""))) {
            replyEncoded(ex, error(1, "not signed in"));
            return;
        }
        sessions.values().removeIf(email::equals);
        devices.remove(email);
        replyEncoded(ex, error(0, "ok"));
    }

    /** A signed-in account: its token, the user and the devices signed in to it. */
    private String account(String token, String email, Map<String, String> p) {
        Map<String, String> ids = devices.computeIfAbsent(email, k -> new ConcurrentHashMap<>());
        String id = p.getOrDefault("device_id", "");
        ids.put(id, "{\"device_id\":" + quote(id) + ",\"brand\":" + quote(p.getOrDefault("device_brand", ""))
                + ",\"model\":" + quote(p.getOrDefault("device_model", "")) + ",\"platform\":"
                + quote(p.getOrDefault("device_platform", "")) + ",\"app_ver\":" + quote(p.getOrDefault("ver", ""))
                + ",\"country_code\":" + quote(p.getOrDefault("country", "")) + "}");
        List<String> list = new ArrayList<>(ids.values());
        return "{\"code\":0,\"msg\":\"ok\",\"token\":" + quote(token) + ",\"user\":{\"username\":" + quote(email)
                + ",\"email\":" + quote(email) + ",\"devices\":[" + String.join(",", list) + "]},"
                + "\"devices_sign_in_count\":" + ids.size() + ",\"trial\":{\"sku\":" + quote(TRIAL[0])
                + ",\"hours\":" + TRIAL[1] + ",\"price_rub_and\":" + quote(TRIAL[2]) + ",\"enable\":true}}";
    }

    private void handleProducts(HttpExchange ex) throws IOException {
        accountParams(ex);
        List<String> list = new ArrayList<>();
        for (String[] plan : PLANS) {
            int months = Integer.parseInt(plan[2]);
            int price = Integer.parseInt(plan[3]);
            list.add("{\"name\":" + quote(plan[0]) + ",\"sku\":" + quote(plan[1]) + ",\"promotion_and\":"
                    + (plan == PLANS[0] ? 1 : 0) + ",\"duration\":" + months + ",\"duration_period\":\"month\","
                    + "\"price_rub_and\":" + price + ",\"month_price_rub_and\":" + price / months + "}");
        }
        replyEncoded(ex, "{\"code\":0,\"msg\":\"ok\",\"products\":[" + String.join(",", list) + "]}");
    }

    private void handlePayCreate(HttpExchange ex) throws IOException {
        Map<String, String> p = accountParams(ex);
        String sku = p.getOrDefault("sku", "");
        boolean sold = sku.equals(TRIAL[0]);
        for (String[] plan : PLANS) {
            sold |= plan[1].equals(sku);
        }
        if (accountOf(p.get("token")) == null) {
            replyEncoded(ex, error(1, "not signed in"));
        } else if (!sold) {
            replyEncoded(ex, error(1, "unknown plan"));
        } else {
            String link = baseUrl() + PAY_PAGE_PATH + "?sku=" + URLEncoder.encode(sku, StandardCharsets.UTF_8);
            replyEncoded(ex, "{\"code\":0,\"msg\":\"ok\",\"payment_type\":" + quote("44".equals(p.get("code")) ? "qr" : "card")
                    + ",\"pay_link\":" + quote(link) + "}");
        }
    }

    /** The payment page: says what is being bought; there is no payment service behind it. */
    private void handlePayPage(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String sku = query != null && query.startsWith("sku=") ? URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8) : "";
        byte[] out = ("<!DOCTYPE html><html><head><title>Payment</title></head><body><h1>Payment: "
                + sku.replace("<", "&lt;") + "</h1><p>The payment service is not available here; nothing is charged.</p>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- connection reports ----
    public static final String REPORT_PATH = "/report";

    private final List<String> reports = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The reports received so far, decoded (JSON texts), oldest first. */
    public List<String> reports() {
        return new ArrayList<>(reports);
    }

    private void handleReport(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!"POST".equals(ex.getRequestMethod()) || body.trim().isEmpty()) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        reports.add(decode(body));
        replyEncoded(ex, error(0, "ok"));
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + "}";
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }
}
