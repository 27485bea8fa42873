package api;

import java.util.List;

import app.account.AccountApi;
import app.http.HttpClientProvider;
import okhttp3.OkHttpClient;

/**
 * The legacy config/node API: one GET per API host, {@code <scheme://host>/bearand/api/super/nodes/list?s=<query>},
 * where the query is the TlsPlusManager-encoded, URL-encoded request params. The reply (encoded
 * the same way) carries the init config (locations, protocols, ads) and the node list.
 */
public final class ApiManager {
    public static final String NODES_PATH = "/bearand/api/super/nodes/list";

    /** Client of the node list requests, built on first use by NodeHttpFetch. */
    public static OkHttpClient nodeClient;

    private ApiManager() {
    }

    /** The API URLs of the API host setting (HttpClientProvider's ApiConfig). */
    public static List<String> getApiList() {
        return HttpClientProvider.getApiList();
    }

    /** The device/app request params, before encoding. */
    public static String getRequestParams() {
        return HttpClientProvider.getBaseQuery();
    }

    /** "" when api has no scheme and host. */
    public static String buildNodesUrl(String api, String encodedQuery) {
        String base = AccountApi.getBaseUrl(api);
        if (base.isEmpty()) {
            return "";
        }
        return base + NODES_PATH + "?s=" + encodedQuery;
    }
}
