package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the two-button dialog layouts (cancel/confirm), bound by hand in the dialog
 * fragments' onCreateView. firstOption/secondOption are the two layouts that swallow taps; kind
 * tells which dialog built it.
 */
class ChoiceDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cancelButton: View,
    @JvmField val confirmButton: View,
    @JvmField val divider: View,
    @JvmField val firstOption: View,
    @JvmField val secondOption: View,
    @JvmField val kind: Int
)
