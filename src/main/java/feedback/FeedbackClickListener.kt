package feedback

import android.app.Activity
import android.view.View

/** Opens the user's mail app with a message to the feedback address; the view's context is the screen. */
class FeedbackClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        com.bumptech.glide.c.F(v.context as Activity, "feedback")
    }
}
