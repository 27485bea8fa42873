package data

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A coroutine body that runs [task] once (the lambda class R8 made for `launch { task() }`).
 */
class ScopedTask(private val task: Function0<*>, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        task.invoke()
        return Unit
    }
}
