package listener

import android.content.Context
import android.view.View
import com.bumptech.glide.e

/** Click listener that acts on a context; kind 0 opens the Telegram channel (TgHelpView). */
class ContextClickListener(private val context: Context, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> e.openTelegramChannel(context)
        }
    }
}
