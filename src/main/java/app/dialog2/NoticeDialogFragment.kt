/*
 * Shows a full-screen, frameless notice dialog with a title, a description, an image and a single
 * action button. onCreateView inflates the layout, checks that each required view exists and keeps
 * a NoticeDialogBinding. onViewCreated reads that binding to wire clicks, and onDestroyView clears
 * it. The dialog cannot be cancelled by back or by an outside tap, and onKey also swallows the
 * back release. Action-button taps go to a ClickRouter built with this fragment and 29, while the
 * background and root get empty listeners so they absorb their own taps.
 */
package app.dialog2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import databinding.NoticeDialogBinding
import io.nekohasekai.sfa.R
import app.dispatch.ClickRouter

class NoticeDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    var binding: NoticeDialogBinding? = null

    /**
     * Unlike the other fields of this kind, this one is a val: it stays the no-op lambda and
     * cannot be reassigned.
     */
    @JvmField val callback: () -> Unit = {}

    @JvmField val keyBlocker: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.Theme_App_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558439, container, false)
        // Bind the layout by hand; the id of the first missing view is reported
        var missingId = 2131362171
        val action = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362171)
        if (action != null) {
            missingId = 2131363010
            // The image view and the two text views are checked only for presence, not stored.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363010) != null) {
                missingId = 2131363465
                val background = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363465)
                if (background != null) {
                    val root = view as ConstraintLayout
                    missingId = R.id.tv_desc
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_desc) != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) != null) {
                            // Assigned only after all five lookups succeed. The same root
                            // ConstraintLayout fills two argument positions.
                            binding = NoticeDialogBinding(root, action, background, root, 16)
                            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // Throws ClassCastException unless root holds a ConstraintLayout.
                            return binding!!.root as ConstraintLayout
                        }
                    }
                }
            }
        }
        // The message names the first view whose lookup returned null. For example, it names
        // R.id.tv_title when every other view was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding views that no longer exist.
        binding = null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Releasing the back key is consumed
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            return true
        }
        // Keys other than the back release fall through to default handling.
        return false
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen. This runs after super.onStart, so the dialog is already present.
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Sends key events to onKey, which consumes the back-key release.
        dialog?.setOnKeyListener(this)
        (binding!!.background as ConstraintLayout).setOnClickListener { }
        (binding!!.rootLayout as ConstraintLayout).setOnClickListener { }
        (binding!!.actionButton as AppCompatButton).setOnClickListener(ClickRouter(this, 29))
    }

}
