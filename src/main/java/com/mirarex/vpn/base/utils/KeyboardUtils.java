package com.mirarex.vpn.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper (the email-verify screen opens the keyboard on its code input).
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Focuses the view and asks the input method to show the keyboard for it. */
    public static void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
