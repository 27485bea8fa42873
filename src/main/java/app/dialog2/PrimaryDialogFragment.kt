/*
 * Shows a frameless, full-screen dialog from a choice layout with confirm and cancel buttons, with
 * cancelling switched off. onCreate sets the style, and onCreateView checks each required child
 * before building a ChoiceDialogBinding with 1 as its last argument. onViewCreated then wires the
 * views through that binding, and onStart sizes the window. Confirm and cancel clicks go to
 * DialogOptionListener.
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
import io.nekohasekai.sfa.R
import databinding.ChoiceDialogBinding
import kotlin.Function0 as Holder

class PrimaryDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {
  @JvmField var holder : Holder<*> = {}
  /**
   * Set only when every required child exists, and cleared in onDestroyView.
   */
  var binding : ChoiceDialogBinding? = null
  @JvmField val guard : Holder<*> = {}

  override fun onCreate(savedInstanceState : Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run in onCreate, before the dialog is built; STYLE_NO_FRAME removes the platform frame.
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_App_Dialog)
  }

  override fun onCreateView(
    inflater : LayoutInflater,
    container : ViewGroup?,
    savedInstanceState : Bundle?
  ) : View {
    val root = inflater.inflate(2131558440, container, false)
    // missingId tracks the ID being checked, so a failed lookup's exception names that view; a
    // missing divider leaves the divider ID here.
    var missingId = 2131362153
    val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(root, 2131362153)
    if (cancelButton != null) {
      missingId = 2131362171
      val confirmButton = ViewBindings.findChildViewById<AppCompatButton>(root, 2131362171)
      if (confirmButton != null) {
        missingId = 2131362641
        val divider = ViewBindings.findChildViewById<View>(root, 2131362641)
        if (divider != null) {
          missingId = 2131363019
          // This image view and the two text views after it are checked but not passed to the
          // binding.
          if (ViewBindings.findChildViewById<AppCompatImageView>(root, 2131363019) != null) {
            missingId = 2131363465
            val firstLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, 2131363465)
            if (firstLayout != null) {
              // Throws ClassCastException if the inflated root is not a ConstraintLayout.
              val rootLayout = root as ConstraintLayout
              missingId = 2131363816
              if (ViewBindings.findChildViewById<AppCompatTextView>(root, 2131363816) != null) {
                missingId = 2131363817
                if (ViewBindings.findChildViewById<AppCompatTextView>(root, 2131363817) != null) {
                  binding = ChoiceDialogBinding(
                    rootLayout, cancelButton, confirmButton, divider,
                    firstLayout, rootLayout, 1
                  )
                  // Transparent window background so only the layout draws; skipped without a
                  // dialog.
                  dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                  return binding!!.root
                }
              }
            }
          }
        }
      }
    }
    // Only reached after a null lookup; the resource name replaces the bare number in the message.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the view tree while the fragment outlives its view.
    binding = null
  }

  /**
   * Only the Back release returns true; anything else keeps default handling.
   */
  override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    // Back is consumed so the dialog stays open.
    return if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
      true
    } else false
  }

  override fun onStart() {
    super.onStart()
    // After super.onStart shows the dialog, the window is stretched to fill the screen.
    requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Cancelling and outside touches are disabled, leaving onKey to take the Back release.
    dialog?.setCancelable(false)
    dialog?.setCanceledOnTouchOutside(false)
    dialog?.setOnKeyListener(this)

    // Empty listeners still make these views clickable, so they consume taps.
    binding!!.firstOption.setOnClickListener { }
    binding!!.secondOption.setOnClickListener { }

    // Index 0 marks confirm and 1 marks cancel; both pass this fragment.
    binding!!.confirmButton.setOnClickListener(DialogOptionListener(this, 0))
    binding!!.cancelButton.setOnClickListener(DialogOptionListener(this, 1))
  }
}
