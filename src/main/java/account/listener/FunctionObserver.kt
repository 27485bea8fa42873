package account.listener

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Implements [Observer] and delegates to the provided function.
 */
class FunctionObserver<in T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function count as the
     * same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    @Suppress("UNCHECKED_CAST")
    override val functionDelegate: Function<*> = function as Function<*>
}
