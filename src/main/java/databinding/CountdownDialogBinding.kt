package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the "N days left" dialog layout, bound by hand in CountdownDialogFragment.
 */
class CountdownDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cancelButton: View,
    @JvmField val confirmButton: View,
    @JvmField val divider: View,
    @JvmField val firstLayout: View,
    @JvmField val secondLayout: View,
    @JvmField val countText: View,
    @JvmField val messageText: View
)
