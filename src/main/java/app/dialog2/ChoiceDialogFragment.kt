/*
 * Shows a full-screen, frameless dialog offering two option views, divided by a line, plus confirm
 * and cancel buttons, an image and two text views. onCreateView inflates the layout, checks each
 * required view in turn and keeps a ChoiceDialogBinding. onViewCreated reads that binding to wire
 * clicks, and onDestroyView clears it. Back and outside taps cannot cancel the dialog, and onKey
 * also swallows the back release. Confirm and cancel taps each go to a DialogButtonListener built
 * with this fragment and 0 or 1.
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
import databinding.ChoiceDialogBinding
import kotlin.Function0 as Holder
import io.nekohasekai.sfa.R

class ChoiceDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    var binding: ChoiceDialogBinding? = null

    @JvmField var callback: Holder<*> = {}

    @JvmField val keyBlocker: Holder<*> = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.Theme_App_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558438, container, false)
        // Bind the layout by hand; the id of the first missing view is reported
        var missingId = 2131362153
        val cancel = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362153)
        if (cancel != null) {
            missingId = 2131362171
            val confirm = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362171)
            if (confirm != null) {
                missingId = 2131362641
                val divider = ViewBindings.findChildViewById<View>(view, 2131362641)
                if (divider != null) {
                    missingId = 2131363019
                    // The image view and the two text views are looked up only to prove they
                    // exist; none of them is stored in the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363019) != null) {
                        missingId = 2131363465
                        val background = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363465)
                        if (background != null) {
                            val root = view as ConstraintLayout
                            missingId = 2131363816
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363816) != null) {
                                missingId = 2131363817
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363817) != null) {
                                    // Built only after all seven lookups succeed. The inflated
                                    // root is passed in two argument positions.
                                    binding = ChoiceDialogBinding(root, cancel, confirm, divider, background, root, 0)
                                    // Clears the window background so only the layout's own
                                    // drawing is visible.
                                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is advanced before each lookup, so it holds the id of the first view that was
        // not found. For example, if the divider is absent, it names 2131362641.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so no reference to the destroyed views remains.
        binding = null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Releasing the back key is consumed
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            // Returning true marks the back release as handled.
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists once super.onStart has returned, so requireDialog is safe to call
        // here. The window is then sized to match its parent.
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog stays open on back presses and outside taps.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(this)
        // The empty listeners still make both option views clickable, so each consumes its own
        // taps.
        binding!!.firstOption.setOnClickListener { }
        binding!!.secondOption.setOnClickListener { }
        binding!!.confirmButton.setOnClickListener(DialogButtonListener(this, 0))
        binding!!.cancelButton.setOnClickListener(DialogButtonListener(this, 1))
    }

}
