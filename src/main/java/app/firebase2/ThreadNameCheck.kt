/*
 * Reports whether the current thread is a Firebase background thread (kind 0), a Firebase blocking
 * thread (kind 1), or otherwise any non-main thread.
 */
package app.firebase2

import android.os.Looper

class ThreadNameCheck(
    private val receiver: Any,
    private val kind: Int,
) : Function0<Boolean> {
    override fun invoke(): Boolean = when (kind) {
        0 -> Thread.currentThread().name.startsWith("Firebase Background Thread #", ignoreCase = false)
        1 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #", ignoreCase = false)
        else -> {
            Looper.getMainLooper().isCurrentThread.not()
        }
    }
}
