package actions

import android.content.Context

/**
 * Target of the ad callback kind 21 (app.callback2.Dispatcher): the context from which the
 * connection report opens with "action_stop" once the ad is closed or failed.
 */
class StopActionHolder(@JvmField val context: Context)
