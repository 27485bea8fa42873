package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Holds a single shared function reference so callers reuse the same instance.
 */
internal object EmitFunctionHolder {
    // Unbound reference to FlowCollector.emit, called as (collector, value, continuation)
    @Suppress("UNCHECKED_CAST")
    val emitFunction =
        FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
