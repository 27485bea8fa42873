/*
 * Represents one context element identified by its key; lookup, folding, combining and key removal
 * are each handed to a static helper in j5.b with this element passed first.
 */
package app.context

abstract class AbstractContextElement(
    override val key: ContextKey
) : CoroutineContextElement {

    override fun <E : CoroutineContextElement> get(key: ContextKey): E? =
        j5.b.n(this, key) as E?
    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
        j5.b.m(this, initial, operation) as R
    override fun plus(context: CoroutineContext): CoroutineContext =
        j5.b.w(this, context)
    override fun minusKey(key: ContextKey): CoroutineContext =
        j5.b.v(this, key)
}
