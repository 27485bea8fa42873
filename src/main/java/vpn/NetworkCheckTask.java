package vpn;

import com.leaf.and.aleaf.SimpleVpnService;

import app.http.HttpClientProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SimpleVpnService's network check once the tunnel is up (run on the IO dispatcher): one request
 * through the tunnel to the first of the app's test addresses; a successful answer is broadcast as
 * "mud_test_success", anything else as "mud_start_error".
 */
public class NetworkCheckTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SimpleVpnService service;

    public NetworkCheckTask(SimpleVpnService service, Continuation<?> completion) {
        this.service = service;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Request request = new Request.Builder().url("https://www.google.com/generate_204").build();
        try (Response response = HttpClientProvider.getClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                service.broadcastState("mud_test_success", "conn success");
            } else {
                service.broadcastState("mud_start_error", "test code = " + response.code());
            }
        } catch (Exception e) {
            service.broadcastState("mud_start_error", String.valueOf(e.getMessage()));
        }
        return Unit.INSTANCE;
    }
}
