// Stand-in for flow.ValueFlow, an R8-renamed internal of kotlinx.coroutines (a Flow), implemented by
// the SDK case of app/hub/HubHandler. Kotlin, so that its collect is a suspend function.
package flow

interface ValueFlow {
    suspend fun collect(collector: ValueCollector)
}
