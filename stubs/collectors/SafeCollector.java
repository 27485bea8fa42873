// Stand-in for collectors.SafeCollector, an R8-renamed internal of kotlinx.coroutines / the Kotlin coroutine runtime (decompiled into packages flows/collectors/continuations/coroutines/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package collectors;

import continuations.ContinuationImpl;
import flows.FlowCollector;

public class SafeCollector extends ContinuationImpl {
    public SafeCollector(FlowCollector<?> collector, Object context) {
    }
}
