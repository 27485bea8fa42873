package com.ironsource.mediationsdk

/**
 * An app lambda class R8 left in this package; [kind] picks the body. Called as a0_2(9) and
 * a0_2(7) when the app comes to the foreground (AppStartObserver), a0_2(7) after a self promotion
 * is shown (SelfNativeAdView) and a0_2(10) with the share action (MainMenuClickListener). The
 * bodies of these kinds are not in the decompiled code; they run nothing.
 */
class a0_2(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
