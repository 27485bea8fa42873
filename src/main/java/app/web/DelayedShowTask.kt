/*
 * Suspends for a delay, then makes the plan screen's delayed view visible; it must run in a
 * coroutine while the binding exists.
 */
package app.web

import app.binding.ActivityChoosePlanBinding
import com.mirarex.vpn.account.plan.AccChoosePlanActivity
import kotlinx.coroutines.delay

class DelayedShowTask(
    val activity: AccChoosePlanActivity
) {
    suspend fun show() {
        // The wait is 1000 ms when com.bumptech.glide.e.v() returns true, otherwise 6000 ms.
        val delayMs = (if (com.bumptech.glide.e.v()) 1 else 6) * 1000L
        delay(delayMs)
        val defaultInt = AccChoosePlanActivity.DEFAULT_INT2
        val delayedView = (activity.getBinding() as ActivityChoosePlanBinding).delayedView
        // 0 is View.VISIBLE.
        delayedView.setVisibility(0)
    }
}
