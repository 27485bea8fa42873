// Stand-in for flow.ValueCollector, an R8-renamed internal of kotlinx.coroutines (flows, decompiled into package flow) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package flow;

public interface ValueCollector {
}
