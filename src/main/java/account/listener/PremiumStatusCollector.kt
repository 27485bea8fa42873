/*
 * Handles boolean emissions from AccountActivity's view-model flows, and the mode given at
 * construction sets what a true value means. AccountFlowLauncher passes 0 for doneFlow, and
 * AccountDialogLauncher passes 1 for loginResultFlow. False values are ignored in both modes. In
 * mode 0, a true value stops the pull-to-refresh spinner and redraws the views. When e.v() is
 * false, it also offers a renew or subscribe dialog, chosen from the stored subscription JSON. In
 * every other mode, a true value calls e.j(), opens the login screen and closes the account
 * screen.
 */
package account.listener

import android.content.Intent
import app.dialog2.ActionDialogFragment
import app.dialog2.ConfirmDialogFragment
import app.report.ReportUtils
import com.bumptech.glide.e
import com.mirarex.vpn.account.AccLoginActivity
import com.mirarex.vpn.account.AccountActivity
import com.mirarex.vpn.account.response.AccSubscriptionResponse
import databinding.ActivityAccountBinding
import json.JsonParser
import kotlinx.coroutines.flow.FlowCollector
import prefs.Prefs

/**
 * Collects the boolean flows of AccountActivity.
 * Mode 0 handles the end of the premium refresh, any other mode handles the sign-out.
 */
class PremiumStatusCollector(
    private val activity: AccountActivity,
    private val mode: Int
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        when (mode) {
            0 -> {
                if (value) {
                    (activity.getViewBinding() as ActivityAccountBinding).swipeRefreshLayout.isRefreshing = false
                    activity.refreshViews()
                    ReportUtils.writeLog("on get premium finish")
                    if (!e.v()) {
                        // A missing, empty or unparsable key_subscription value gives null, which
                        // leads to the subscribe dialog rather than the renew one.
                        val response: AccSubscriptionResponse? = try {
                            val json = Prefs.getString("key_subscription", "")
                            if (json.length > 0) {
                                JsonParser.fromJson(AccSubscriptionResponse::class.java, json)
                            } else {
                                null
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            null
                        }
                        // A stored subscription with an expiry means the user was subscribed before
                        if (response != null && response.expiryDataMs > 0L) {
                            // The flag lives on the activity, so later true emissions, such as one
                            // after each refresh, do not show the renew dialog again for this
                            // activity.
                            if (!activity.renewDialogShown) {
                                activity.renewDialogShown = true
                                val supportFragmentManager = activity.supportFragmentManager
                                val dialog = ActionDialogFragment()
                                if (!dialog.isAdded) {
                                    dialog.show(supportFragmentManager, "dc_dlg")
                                }
                                dialog.callback = AccountChoosePlanAction(activity, 1)
                            }
                        } else if (!activity.subscribeDialogShown) {
                            activity.subscribeDialogShown = true
                            val supportFragmentManager = activity.supportFragmentManager
                            val dialog = ConfirmDialogFragment()
                            if (!dialog.isAdded) {
                                dialog.show(supportFragmentManager, "dc_dlg")
                            }
                            dialog.callback = AccountChoosePlanAction(activity, 0)
                        }
                    }
                }
            }
            else -> {
                if (value) {
                    e.j()
                    val intent = Intent(activity, AccLoginActivity::class.java)
                    // The extra passes key_auto_login as false, and finish() drops the account
                    // screen so Back does not return to it.
                    intent.putExtra("key_auto_login", false)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
    }
}
