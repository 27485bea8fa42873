package account.listener

import androidx.activity.OnBackPressedCallback

/**
 * Back handler of the payment screens (kind 2 trial, 3 payment page): while enabled it consumes
 * the back press, so those screens close only through their own buttons.
 */
class BackPressedAction(enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
