/*
 * Wraps one untyped delegate whose expected type depends on the method called: a Type for a(), a
 * ReconnectHolder for onReconnect, and a qk.l_2 for onFailure and onResponse. Each method casts
 * delegate, so calling one that does not match the delegate throws ClassCastException. onFailure
 * and onResponse pass the outcome to resumeWith as a failed or successful Result.
 */
package app.web

import app.remoteconfig.ReconnectHolder
import com.google.firebase.messaging.v_2
import java.lang.reflect.Type
import tk.c0_2
import yl.p0_2
import yl.w_2

class TypedCallback(val delegate: Any) : yl.e, yl.f {
    override fun a(): Type {
        return delegate as Type
    }

    /**
     * A non-null obj is treated as the reconnect error: the client's f flag is cleared, J0 is
     * called and reconnect_error is emitted with obj; null takes the success path.
     */
    fun onReconnect(obj: v_2?) {
        val holder = delegate as ReconnectHolder
        val baseService = holder.task as zg.f
        if (obj != null) {
            zg.j_2.t.fine("reconnect attempt error")
            val client = baseService.c as zg.j_2
            client.f = false
            client.J0()
            (baseService.c as zg.j_2).A0(
                "reconnect_error",
                arrayOf<Any>(obj)
            )
        } else {
            zg.j_2.t.fine("reconnect success")
            val service = baseService.c as zg.j_2
            val networkMetricsTracker = service.i
            // The counter is read before it is reset so the reconnect event carries it; for
            // example a stored 3 gives an event with 3 and leaves c at 0.
            val attempts = networkMetricsTracker.c
            networkMetricsTracker.c = 0
            service.f = false
            service.A0(
                "reconnect",
                arrayOf<Any>(attempts)
            )
        }
    }

    /**
     * Wraps call in a g_2, registers a c0_2 built from that wrapper through call.f, and returns
     * the wrapper.
     */
    override fun d(call: w_2): Any {
        val adapt = yl.g_2(call)
        val callback = c0_2(adapt, 7)
        call.f(callback)
        return adapt
    }

    override fun onFailure(call: yl.c, t: Throwable) {
        ((delegate as qk.l_2<Any?>)
            .resumeWith(Result.failure(t)))
    }


    override fun onResponse(call: yl.c, response: p0_2) {
        ((delegate as qk.l_2<Any?>)
            .resumeWith(Result.success(response)))
    }
}
