/*
 * Reports each edit to an optional listener, plus a completion call when the length equals
 * codeLength.
 */
package com.mirarex.vpn.account.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import base.BaseHelper

/**
 * Input of the e-mail verification code. The set listener hears every change and, once
 * [codeLength] characters are typed, the complete code.
 */
class CodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    /**
     * Compared exactly, so a 7-character paste fires only onInput and never onComplete.
     */
    var codeLength = 6

    private var listener: BaseHelper? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as empty text, so the listener always gets a string.
                val text = s?.toString() ?: ""
                listener?.onInput(text)
                if (text.length == codeLength) {
                    listener?.onComplete(text)
                }
            }
        })
    }

    fun setOnInputListener(listener: BaseHelper?) {
        this.listener = listener
    }
}
