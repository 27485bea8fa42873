/*
 * Shows a full-screen, frameless dialog with two buttons that cannot be cancelled, built from the
 * choice_dialog layout. onCreate sets the style, and onCreateView inflates the layout, checks its
 * required children in a fixed order and stores them in binding. onViewCreated then uses that
 * binding to attach the click listeners and the key listener. binding is non-null only between
 * onCreateView and onDestroyView, so every !! on it depends on that order. A BACK key release is
 * sent to backKeyHandler and does not dismiss the dialog.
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

class ConfirmDialogFragment : DialogFragment(),
    DialogInterface.OnKeyListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: ChoiceDialogBinding? = null

    @JvmField var callback: Holder<*> = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before DialogFragment creates its dialog, which is why it sits in
        // onCreate and not in a later callback.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_App_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.choice_dialog, container, false)

        // id of the first required child that is missing, reported in the exception below
        var missingId = 2131362153
        // The lookups are nested, so each runs only after the previous one succeeded, and
        // missingId moves forward just before each lookup. If the cancel button is found but the
        // confirm button is not, the chain stops with missingId at 2131362171, and that id is the
        // one reported.
        val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362153)
        if (cancelButton != null) {
            missingId = 2131362171
            val confirmButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362171)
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
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363817) != null) {
                                    binding = ChoiceDialogBinding(
                                        rootLayout, cancelButton, confirmButton, divider,
                                        contentLayout, rootLayout, 3
                                    )

                                    // A transparent window background leaves only the inflated
                                    // layout visible, and the null check skips this when no dialog
                                    // window exists yet.
                                    val window = dialog?.window
                                    if (window != null) {
                                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    }

                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    /**
     * Only BACK is consumed: its ACTION_UP runs backKeyHandler and returns true, while
     * ACTION_DOWN, any other key and a null event return false.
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
        // The window exists by onStart, so sizing happens here; MATCH_PARENT on both axes makes it
        // fill the screen, and requireDialog throws if there is no dialog.
        val window = requireDialog().window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(this)

        // silent binding click
        binding!!.firstOption.setOnClickListener { }
        // A listener, even an empty one, makes the view clickable, so touches on these areas stop
        // here and do not reach the views behind them.
        binding!!.secondOption.setOnClickListener { }

        // The second argument tells the listener which button fired: 0 for the view bound second
        // (id 0x7f0a017b, confirm in every dialog of this template), 1 for the first one.
        binding!!.confirmButton.setOnClickListener(DialogSelectListener(this, 0))
        binding!!.cancelButton.setOnClickListener(DialogSelectListener(this, 1))
    }

    /**
     * onKey invokes this on every BACK release; it is a val holding an empty function.
     */
    @JvmField val backKeyHandler: Holder<*> = {}
}
