package com.ironsource.mediationsdk

import app.vpn.DomainQueueCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * An app lambda class R8 left in this package; [kind] picks the body. Called as a0_2(9) and
 * a0_2(7) when the app comes to the foreground (AppStartObserver), a0_2(7) after a self promotion
 * is shown (SelfNativeAdView) and a0_2(10) with the share action (MainMenuClickListener).
 * Kind 9 starts the API config check (app.vpn.DomainQueueCheck), which nothing else starts; the
 * bodies of kinds 7 and 10 are not in the decompiled code, so they run nothing.
 */
class a0_2(val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 9) {
            CoroutineScope(Dispatchers.IO).launch { DomainQueueCheck() }
        }
    }
}
