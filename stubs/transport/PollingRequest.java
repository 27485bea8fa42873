// Stand-in for transport.PollingRequest, an R8-renamed internal of the engine.io client (polling transport, decompiled into package transport) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package transport;

import okhttp3.Response;

public class PollingRequest {
    public Response response;

    public void emit(String event, Object... args) {
    }
}
