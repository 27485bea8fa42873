package com.mirarex.vpn.account

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Account state shared by the account screens. [vipFlow] turns true when the account becomes VIP
 * (vip.VipState.setVip), e.g. after a payment.
 */
object AccountManager {
    @JvmField
    val vipFlow = MutableStateFlow(false)
}
