package io.nekohasekai.sfa.bg

import com.mirarex.vpn.account.plan.AccStartTrialActivity
import com.mirarex.vpn.account.response.AccTrial
import json.JsonParser
import prefs.Prefs

/**
 * An app lambda class R8 left in this package: the confirm action of the payment confirmation
 * dialog. kind 6 (trial screen): creates the payment link of the stored trial ("key_trial"), which
 * does nothing when no trial is stored. (kind 5, the plan screen's createLink(), belongs to
 * PlanClickListener / AccChoosePlanActivity, which are not built.)
 */
class b(val target: Any, val kind: Int) : () -> Unit {

    override fun invoke() {
        val activity = target as AccStartTrialActivity
        val json = Prefs.getString("key_trial", "")
        val trial = if (json.isNotEmpty()) JsonParser.fromJson(AccTrial::class.java, json) else null
        val sku = trial?.sku
        if (!sku.isNullOrEmpty()) {
            activity.viewModel.createPaymentLink(activity.paymentType, sku)
        }
    }
}
