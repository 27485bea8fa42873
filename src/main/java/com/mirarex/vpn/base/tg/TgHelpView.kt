/*
 * Custom FrameLayout that inflates a bound layout once in init, adds it as its single child and
 * sends taps on it to a ContextClickListener. It stays hidden when nothing is stored under
 * key_tg_url. In the layout editor nothing is inflated.
 */
package com.mirarex.vpn.base.tg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.mirarex.vpn.base.databinding.TgHelpLayoutBinding
import listener.ContextClickListener
import prefs.Prefs

class TgHelpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Visibility is decided only here, so a URL saved later does not show an already-built
        // view.
        if (!isInEditMode) {
            val root: ConstraintLayout = TgHelpLayoutBinding.inflate(LayoutInflater.from(context)).root
            addView(root)

            root.setOnClickListener(
                ContextClickListener(
                    context, 0
                )
            )

            // Shown only once a tg url has been saved
            visibility = if (TextUtils.isEmpty(
                    Prefs.getString(
                        "key_tg_url"
                    )
                )
            ) GONE else VISIBLE

        }
    }
}
