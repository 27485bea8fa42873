/*
 * Runs a dialog that fills the screen and cannot be cancelled: onCreate sets the frameless style,
 * and onCreateView inflates titled_dialog, verifies its required children one by one and stores
 * them in binding. onViewCreated reads binding to wire the key listener and the click listeners.
 * It also makes one call with a fixed string. Because binding is dropped in onDestroyView,
 * anything touching it must run while the view exists. onStart stretches the window, and onKey
 * turns a BACK release into a call to backKeyHandler.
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
import com.bumptech.glide.d_2
import com.mirarex.vpn.account.view.GradientTextView
import io.nekohasekai.sfa.R
import databinding.TitledDialogBinding
import app.flags.DebugFlags
import kotlin.Function0 as Holder

/**
 * Same flow as ConfirmDialogFragment, but it uses the titled_dialog layout, and the confirm control
 * and the last text view are GradientTextViews.
 */
class TrialConfirmDialogFragment : DialogFragment(),
    DialogInterface.OnKeyListener {

    /**
     * Non-null only from onCreateView until onDestroyView; the !! uses in onViewCreated rely on
     * onCreateView having set it first.
     */
    var binding: TitledDialogBinding? = null

    @JvmField var dismissHandler: Holder<*> = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate because the style has to be set before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_App_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the returned view is handed to the dialog rather than
        // added to container.
        val view = inflater.inflate(R.layout.titled_dialog, container, false)

        // id of the first required child that is missing, reported in the exception below
        var missingId = 2131362153
        // Each nested lookup runs only if the one before it found its view, and missingId is
        // updated just before each lookup. If everything up to the divider exists but the divider
        // does not, missingId is 2131362641 when control drops to the throw.
        val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362153)
        if (cancelButton != null) {
            missingId = 2131362171
            val confirmButton = ViewBindings.findChildViewById<GradientTextView>(view, 2131362171)
            if (confirmButton != null) {
                missingId = 2131362641
                val divider = ViewBindings.findChildViewById<View>(view, 2131362641)
                if (divider != null) {
                    missingId = 2131363019
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363019) != null) {
                        missingId = 2131363465
                        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363465)
                        if (contentLayout != null) {
                            val rootLayout = view as ConstraintLayout
                            missingId = 2131363816
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363816) != null) {
                                missingId = 2131363817
                                if (ViewBindings.findChildViewById<GradientTextView>(view, 2131363817) != null) {
                                    binding = TitledDialogBinding(
                                        rootLayout, cancelButton, confirmButton, divider,
                                        contentLayout, rootLayout, 3
                                    )

                                    // Clearing the window background lets the layout draw the
                                    // visible dialog shape; when dialog or its window is null,
                                    // this step is skipped.
                                    val window = dialog?.window
                                    if (window != null) {
                                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    }

                                    // The binding's root is the inflated view, so the whole layout
                                    // becomes the dialog's content.
                                    return binding!!.root as ConstraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the resource name of missingId makes the error
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    /**
     * A BACK release runs backKeyHandler and returns true, consuming the key; the press, other
     * keys and a null event return false.
     */
    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        return if (i == KeyEvent.KEYCODE_BACK && event != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                backKeyHandler.invoke()
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog window exists, so MATCH_PARENT in both directions takes effect and
        // covers the screen; requireDialog throws if there is no dialog.
        val window = requireDialog().window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog
        // With both dismissal paths off, the listeners set below are the only reactions this class
        // defines to user input.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(this)

        // silent binding click
        binding!!.innerLayout.setOnClickListener { }
        // Empty listeners still make these views clickable, so taps on them are consumed and not
        // passed to anything underneath.
        binding!!.contentLayout.setOnClickListener { }

        binding!!.confirmButton.setOnClickListener(DialogResultListener(this, 0))
        binding!!.closeButton.setOnClickListener(DialogResultListener(this, 1))

        val debug = DebugFlags.enabled
        d_2.v("show_conform_dialog_trial")
    }

    /**
     * Called from onKey on each BACK release; as a val holding an empty function, it does nothing
     * unless the class changes.
     */
    @JvmField val backKeyHandler: Holder<*> = {}
}
