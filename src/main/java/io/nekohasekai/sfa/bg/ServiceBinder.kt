package io.nekohasekai.sfa.bg

import android.os.Binder
import androidx.lifecycle.MutableLiveData
import io.nekohasekai.sfa.constant.Status

/**
 * Binder of the box service, returned to bound clients. Alerts go to the callbacks of bound
 * clients; no screen of this app binds to the service, so the list stays empty here.
 */
class ServiceBinder(private val status: MutableLiveData<Status>) : Binder() {

    interface Callback {
        fun onServiceAlert(type: Int, message: String?)
    }

    private val callbacks = ArrayList<Callback>()

    /** Runs work for every callback; a failing callback does not stop the others. */
    fun broadcast(work: (Callback) -> Unit) {
        val list = synchronized(callbacks) { ArrayList(callbacks) }
        for (callback in list) {
            try {
                work(callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun close() {
        synchronized(callbacks) { callbacks.clear() }
    }
}
