/*
 * Declares a continuation that exposes its context and is resumed with a Result.
 */
package app.context

import kotlin.coroutines.CoroutineContext

interface Continuation2<in T> {
    val context: CoroutineContext
    fun resumeWith(result: Result<T>)
}
