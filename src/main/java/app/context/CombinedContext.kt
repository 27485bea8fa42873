/*
 * Stores a context as a chain in which each node holds one element and the context to its left,
 * with the newest element outermost. Lookup walks from the outer node leftward, and fold visits
 * the leftmost element first, so elements come out oldest first. plus rebuilds the chain through a
 * kind-1 ContextFolder. equals compares chain length and then looks up each of this chain's
 * elements by key in the other.
 */
package app.context

import java.io.Serializable

class CombinedContext(
    val element: CoroutineContextElement,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // both chains must have the same length
        var otherSize = 2
        var curr: CombinedContext = other
        while (true) {
            curr = curr.left as? CombinedContext ?: break
            otherSize++
        }
        var size = 2
        curr = this
        while (true) {
            curr = curr.left as? CombinedContext ?: break
            size++
        }
        if (size != otherSize) return false
        // every element of this chain must be found in the other context
        curr = this
        while (true) {
            val element = curr.element
            if (other.get<CoroutineContextElement>(element.key) != element) return false
            val next = curr.left
            if (next !is CombinedContext) {
                // The innermost left is expected to be a single element, and this cast throws if
                // it is not.
                val last = next as CoroutineContextElement
                return other.get<CoroutineContextElement>(last.key) == last
            }
            curr = next
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
        operation(left.fold(initial, operation), element)
    override fun <E : CoroutineContextElement> get(key: ContextKey): E? {
        var cur = this
        while (true) {
            cur.element.get<E>(key)?.let { return it }
            val next = cur.left
            if (next !is CombinedContext) return next.get<E>(key)
            cur = next
        }
    }
    /**
     * Summing recursively gives the sum of all element hashes, so [A, B] and [B, A] hash alike,
     * which fits equals ignoring order.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    override fun minusKey(key: ContextKey): CoroutineContext {
        // When this node holds the key, the whole left is returned as is, with no further search.
        element.get<CoroutineContextElement>(key)?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // An unchanged left returns this same instance, so callers can detect a missing key by
            // identity.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this else context.fold(this, ContextFolder(1) as (CoroutineContext, CoroutineContextElement) -> CoroutineContext)
    override fun toString(): String =
        "[" + fold("", ContextFolder(0) as (String, CoroutineContextElement) -> String) + "]"
}
