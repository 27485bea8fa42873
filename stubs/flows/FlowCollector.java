// Stand-in for flows.FlowCollector, an R8-renamed internal of kotlinx.coroutines / the Kotlin coroutine runtime (decompiled into packages flows/collectors/continuations/coroutines/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package flows;

public interface FlowCollector<T> {
}
