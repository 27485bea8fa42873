package appsrouter

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity

/**
 * A tap on a row of the app list toggles that app, and the "all" box follows: checked only while
 * every shown app is selected.
 */
class AppsTouchListener(val activity: AppsRouterActivity) : RecyclerView.OnItemTouchListener {
    private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y) ?: return false
        if (!detector.onTouchEvent(e)) {
            return false
        }
        val position = rv.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION || position >= activity.displayedApps.size) {
            return false
        }
        val app = activity.displayedApps[position]
        app.selected = !app.selected
        activity.appsAdapter.notifyItemChanged(position)
        activity.allSelected = activity.displayedApps.all { it.selected }
        activity.selectAllCheckBox.isChecked = activity.allSelected
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
