/*
 * Shows a full-screen, frameless dialog whose layout holds a card with a title, a content frame, a
 * confirm button and a close icon. onCreate picks the style. onCreateView inflates the layout,
 * checks that each required view exists and stores the binding. onViewCreated then makes the
 * dialog non-cancelable and wires its clicks, and onStart stretches the window to fill the screen.
 * The binding exists only between onCreateView and onDestroyView, so the binding!! reads in
 * onViewCreated rely on onCreateView having run first. Confirm and close taps each go to a
 * DialogActionListener built with this fragment and 0 or 1.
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
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import kotlin.Function0 as Holder
import io.nekohasekai.sfa.R
import databinding.TitledDialogBinding

class CardDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    /**
     * Null outside the view's lifetime, and set only once every required view has been found.
     */
    var binding: TitledDialogBinding? = null

    @JvmField var callback: Holder<*> = {}

    @JvmField val keyBlocker: Holder<*> = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style only takes effect if it is set before the dialog is
        // built. STYLE_NO_FRAME drops the platform frame, so the layout draws everything.
        setStyle(STYLE_NO_FRAME, R.style.Theme_App_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558446, container, false)
        // Bind the layout by hand; the id of the first missing view is reported
        var missingId = 2131362153
        val cancel = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362153)
        if (cancel != null) {
            missingId = 2131362171
            val confirm = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362171)
            if (confirm != null) {
                missingId = 2131363465
                val card = ViewBindings.findChildViewById<CardView>(view, 2131363465)
                if (card != null) {
                    val root = view as ConstraintLayout
                    missingId = 2131363705
                    val content = ViewBindings.findChildViewById<FrameLayout>(view, 2131363705)
                    if (content != null) {
                        missingId = 2131363780
                        // The two text views are only checked for presence and are not handed to
                        // the binding.
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363780) != null) {
                            missingId = R.id.tv_dialog_title
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_dialog_title) != null) {
                                binding = TitledDialogBinding(root, cancel, confirm, card, root, content, 4)
                                // The transparent window background lets the area around the card
                                // show through instead of the theme's window background.
                                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                return binding!!.root as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and missingId then names that view. For
        // example, if the close icon exists but the confirm button does not, the message names
        // 2131362171.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed, so the fragment does not keep the
        // old view tree alive.
        binding = null
    }

    /**
     * The press of the back key and every other key return false, which leaves them to default
     * handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Releasing the back key is consumed
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog exists, so requireDialog does not throw. The
        // window then fills the screen in both directions.
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With both flags off, neither the back key nor a tap outside dismisses the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(this)
        (binding!!.outerLayout as CardView).setOnClickListener { }
        (binding!!.innerLayout as ConstraintLayout).setOnClickListener { }
        (binding!!.confirmButton as AppCompatButton).setOnClickListener(DialogActionListener(this, 0))
        (binding!!.closeButton as AppCompatImageView).setOnClickListener(DialogActionListener(this, 1))
    }

}
