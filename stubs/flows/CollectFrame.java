// Stand-in for flows.CollectFrame, an R8-renamed internal of kotlinx.coroutines / the Kotlin coroutine runtime (decompiled into packages flows/collectors/continuations/coroutines/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package flows;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public class CollectFrame extends ContinuationImpl {
    public int label;
    public Object result;
    public ContinuationImpl safeCollector;

    public CollectFrame(Object owner, Continuation<?> completion) {
    }
}
