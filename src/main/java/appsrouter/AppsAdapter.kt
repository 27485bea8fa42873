package appsrouter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity
import io.nekohasekai.sfa.R
import model.AppInfo

/**
 * Rows of the app list: icon, name and a check box showing whether the app is selected. Taps are
 * handled by AppsTouchListener.
 */
class AppsAdapter(val activity: AppsRouterActivity, val apps: ArrayList<AppInfo>) :
    RecyclerView.Adapter<AppsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_app_icon)
        val name: TextView = view.findViewById(R.id.tv_app_name)
        val check: CheckBox = view.findViewById(R.id.cb_app_selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_router_app, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        holder.icon.setImageDrawable(app.icon)
        holder.name.text = app.label
        holder.check.isChecked = app.selected
    }

    override fun getItemCount(): Int = apps.size
}
