// Stand-in for continuation.ResponseContinuation, an R8-renamed internal of kotlinx.coroutines (okhttp await continuation, decompiled into package continuation) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ResponseContinuation {
    public boolean isCancelled() {
        return false;
    }

    public boolean isActive() {
        return false;
    }

    public void resumeWith(Object result) {
    }

    public void resume(Object value, Function1<? super Throwable, Unit> onCancellation) {
    }
}
