package app.context

import java.io.Serializable

/**
 * Represents the context with no elements: lookups give null, folds return the initial value, and
 * plus returns the added context, so it is the identity for plus.
 */
object EmptyContext : CoroutineContext, Serializable {
    override fun <E : CoroutineContextElement> get(key: ContextKey): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: ContextKey): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
