package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the single-button notice dialog layout, bound by hand in NoticeDialogFragment.
 */
class NoticeDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val actionButton: View,
    @JvmField val background: View,
    @JvmField val rootLayout: View,
    @JvmField val kind: Int
)
