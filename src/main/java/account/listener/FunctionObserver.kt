package account.listener

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Implements [Observer] and delegates to the provided function.
 */
class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    /** Callers also pass the variant tag R8 gave this adapter; every variant behaves the same. */
    constructor(function: Function1<T, Unit>, kind: Int) : this(function)

    /** For Java function classes declared without type arguments (raw Function1). */
    @Suppress("UNCHECKED_CAST")
    constructor(function: Any, kind: Int) : this(function as Function1<T, Unit>)

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function count as the
     * same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    @Suppress("UNCHECKED_CAST")
    override fun getFunctionDelegate(): Function<*> = function as Function<*>
}
