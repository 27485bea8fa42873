/*
 * Shows a frameless, full-screen dialog with a number from e.u() and a message chosen by how large
 * that number is. onCreateView inflates the layout, checks each required child and builds the
 * binding. onViewCreated then turns off cancelling and wires confirm and cancel to
 * DialogCancelListener. It also fills the count and message views. The binding exists only between
 * onCreateView and onDestroyView, and onStart stretches the window once the dialog is shown.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.e
import io.nekohasekai.sfa.R
import databinding.CountdownDialogBinding
import kotlin.Function0 as Holder

class CountdownDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {
  /**
   * Function0 under the alias Holder, starting as a no-op lambda so calling it before replacement
   * does nothing.
   */
  @JvmField var holder : Holder<*> = {}
  var binding : CountdownDialogBinding? = null
  @JvmField val guard : Holder<*> = {}

  override fun onCreate(savedInstanceState : Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_App_Dialog)
  }

  override fun onCreateView(
    inflater : LayoutInflater,
    container : ViewGroup?,
    savedInstanceState : Bundle?
  ) : View {
    val root = inflater.inflate(2131558443, container, false)
    // missingId always holds the ID being checked next, so a null lookup leaves the exception
    // naming exactly that view.
    var missingId = 2131362153
    val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(root, 2131362153)
    if (cancelButton != null) {
      missingId = 2131362171
      val confirmButton = ViewBindings.findChildViewById<AppCompatButton>(root, 2131362171)
      if (confirmButton != null) {
        missingId = 2131362641
        val divider = ViewBindings.findChildViewById<View>(root, 2131362641)
        if (divider != null) {
          missingId = 2131363465
          val firstLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, 2131363465)
          if (firstLayout != null) {
            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            val rootLayout = root as ConstraintLayout
            missingId = 2131363812
            val countText = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131363812)
            if (countText != null) {
              missingId = 2131363813
              val messageText = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131363813)
              if (messageText != null) {
                missingId = 2131363814
                // Only checked for presence; the binding receives the count and message views but
                // not this one.
                if (ViewBindings.findChildViewById<AppCompatTextView>(root, 2131363814) != null) {
                  binding = CountdownDialogBinding(
                    rootLayout, cancelButton, confirmButton, divider,
                    firstLayout, rootLayout, countText, messageText
                  )
                  // A transparent window background leaves only the layout visible; skipped when
                  // there is no dialog.
                  dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                  return binding!!.root as ConstraintLayout
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a failed lookup; the resource name makes the message readable.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the destroyed view tree is not held once the view is gone.
    binding = null
  }

  /**
   * Only the release of Back returns true; every other key event gets default handling.
   */
  override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    // Back is consumed so the dialog stays open.
    return if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
      true
    } else false
  }

  override fun onStart() {
    super.onStart()
    // Runs after super.onStart has shown the dialog, so the window size takes effect.
    requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  /**
   * The count view gets a number through toString rather than a string resource, which is what
   * this suppression covers.
   */
  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With cancelling and outside touches off, onKey handles the Back release.
    dialog?.setCancelable(false)
    dialog?.setCanceledOnTouchOutside(false)
    dialog?.setOnKeyListener(this)

    (binding!!.firstLayout as ConstraintLayout).setOnClickListener { }
    (binding!!.secondLayout as ConstraintLayout).setOnClickListener { }

    (binding!!.confirmButton as AppCompatButton).setOnClickListener(DialogCancelListener(this, 0))
    (binding!!.cancelButton as AppCompatButton).setOnClickListener(DialogCancelListener(this, 1))

    // Read once here; the count view shows it unchanged, and the branches below pick only the
    // background and message.
    val timeDays = e.u()
    (binding!!.countText as AppCompatTextView).text = timeDays.toString()

    // Branches are tested top-down, so each bound starts a range: at least 7, at least 3 but below
    // 7, at least 1 but below 3, and anything lower, negatives included.
    val messageText = when {
      timeDays >= 7 -> {
        (binding!!.countText as AppCompatTextView).setBackgroundResource(2131230925)
        // The two top ranges share this formatted string and differ only in background; for 5 the
        // second branch sets its background and fills the string with 5.
        getString(2131951699, timeDays)
      }
      timeDays >= 3 -> {
        (binding!!.countText as AppCompatTextView).setBackgroundResource(2131230924)
        getString(2131951699, timeDays)
      }
      // This range uses its own formatted string but the same background as the fallback.
      timeDays >= 1 -> {
        (binding!!.countText as AppCompatTextView).setBackgroundResource(2131230923)
        getString(2131951700, timeDays)
      }
      else -> {
        (binding!!.countText as AppCompatTextView).setBackgroundResource(2131230923)
        // Below 1 the message takes no argument, so the value appears only in the count view.
        getString(2131951701)
      }
    }

    (binding!!.messageText as AppCompatTextView).text = messageText
  }
}
