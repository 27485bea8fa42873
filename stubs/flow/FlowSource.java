// Stand-in for flow.FlowSource, an R8-renamed internal of kotlinx.coroutines (flows, decompiled into package flow) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package flow;

import kotlinx.coroutines.CoroutineScope;

public class FlowSource {
    public void collectInto(CoroutineScope scope, ValueCollector collector) {
    }
}
