package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Suspend block that forwards each value to the captured collector
internal class EmitSuspendLambda(private val flow: FlowCollector<Any?>) {

    /**
     * Suspends until the collector has handled the value, just as emit does.
     */
    suspend operator fun invoke(value: Any?) {
        flow.emit(value)
    }
}
