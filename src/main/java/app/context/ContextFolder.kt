/*
 * Acts as a two-argument fold step whose behaviour is picked by kind. Kind 0 joins element strings
 * with commas. Kind 1 merges an element into an accumulated context, keeping any interceptor in
 * the outermost node. Kinds 3 and 4 add the element to the context. The remaining kinds count
 * elements, pick out e2_2 elements, or return the accumulator unchanged.
 */
package app.context

import qk.e2_2
import vk.w_2

class ContextFolder(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                var acc = p1 as String
                var element = p2 as CoroutineContextElement
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }
            1 -> {
                var acc = p1 as CoroutineContext
                var element = p2 as CoroutineContextElement
                // Removing the element's key first means a new element replaces an old one with
                // the same key.
                val left = acc.minusKey(element.key)
                return if (left === EmptyContext) element else {
                    val interceptor = left.get<ContextInterceptor>(InterceptorKey)
                    if (interceptor == null) CombinedContext(
                        element,
                        left
                    ) else {
                        val leftWithoutInterceptor = left.minusKey(InterceptorKey)
                        if (leftWithoutInterceptor === EmptyContext) CombinedContext(
                            interceptor,
                            element
                        ) else CombinedContext(
                            interceptor,
                            CombinedContext(
                                element,
                                leftWithoutInterceptor
                            )
                        )
                    }
                }
            }
            2 -> {
                var result = p1 as Boolean
                var element = p2 as CoroutineContextElement
                // The element is ignored, and the flag passes through unchanged.
                return result
            }
            3 -> {
                var context = p1 as CoroutineContext
                var element = p2 as CoroutineContextElement
                return context + element;
            }
            4 -> {
                var context = p1 as CoroutineContext
                var element = p2 as CoroutineContextElement
                return context + element;
            }
            5 -> {
                var index = p1 as Int
                var element = p2 as CoroutineContextElement
                // Each element adds one, so a fold from 0 over [A, B] returns 2.
                return index + 1;
            }
            6 -> {
                var acc = p1
                var element = p2 as CoroutineContextElement
                if (element is e2_2) {
                    // A non-Int accumulator counts as 1, so the first e2_2 seen returns 2. An
                    // accumulator of 0 returns the element itself.
                    val counter = acc as? Int
                    val updatedCounter = counter ?: 1

                    return if (updatedCounter == 0) element else
                        updatedCounter + 1
                }
                return acc
            }
            7 -> {
                var countedElement = p1 as e2_2?
                var element = p2 as CoroutineContextElement

                // Only the first e2_2 met in fold order is kept; later ones are ignored.
                if (countedElement === null) {
                    return if (element is e2_2) element else null
                }

                return countedElement
            }
            else -> {
                // The holder is returned unchanged, whatever the element is.
                val holder = p1 as w_2
                val elem = p2 as CoroutineContextElement
                return holder
            }
        }
    }
}
