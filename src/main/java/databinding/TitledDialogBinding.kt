package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the titled/card dialog layouts, bound by hand in the dialog fragments' onCreateView:
 * the close (or cancel) view, the confirm view, the two layouts that swallow taps and the content
 * frame. kind tells which dialog built it.
 */
class TitledDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val closeButton: View,
    @JvmField val confirmButton: View,
    @JvmField val outerLayout: View,
    @JvmField val innerLayout: View,
    @JvmField val contentLayout: View,
    @JvmField val kind: Int
)
