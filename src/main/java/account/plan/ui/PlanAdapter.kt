/*
 * Shows the plan list as rows and turns a tap on a row into a plan choice. onCreateViewHolder
 * makes this adapter the click handler of each row, onBindViewHolder stores the row position in
 * the view's tag and fills the texts, and onClick reads that tag back. onClick then sets promotion
 * to 1 on the tapped plan and 0 on the rest, rebinds the activity's adapter and passes the plan's
 * sku to listener. The promotion field also serves as the selection state, because a row is drawn
 * selected exactly when its plan has promotion 1.
 */
package account.plan.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import account.PurchaseViewModel
import com.mirarex.vpn.account.R
import com.bumptech.glide.d_2
import com.mirarex.vpn.account.plan.AccChoosePlanActivity
import com.mirarex.vpn.account.response.AccPlanBean

class PlanAdapter(val activity: AccChoosePlanActivity, viewModel: PurchaseViewModel) :
    RecyclerView.Adapter<ItemViewHolder>(), View.OnClickListener {

    @JvmField
    val plans = ArrayList<AccPlanBean>()
    @JvmField
    var listener: Listener? = null

    /** Told when the user picks a plan. */
    interface Listener {
        fun onSelect(sku: String)
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The tag is the only link from a clicked view back to its plan, and onClick casts it to
        // Int, so it must be set on every bind, recycled holders included.
        holder.itemView.tag = position
        // Update the plan details
        val plan = plans[position]

        // onClick sets promotion to 1 on the tapped plan and 0 on every other plan, so at most one
        // row looks selected after a tap.
        holder.itemView.isSelected = plan.promotion == 1
        holder.titleText.text = plan.name
        holder.subtitleText.text = "${plan.priceRubAnd} ₽"
        holder.detailText.text =
            holder.itemView.context.getString(R.string.plan_choose_detail, "${plan.monthPriceRubAnd} ₽")
        // An empty or null description hides timeText with GONE so the row takes no space for it.
        // The else branch must set VISIBLE again, because a recycled holder may have been hidden
        // by an earlier bind.
        if (TextUtils.isEmpty(plan.description)) {
            holder.timeText.visibility = View.GONE
        } else {
            holder.timeText.visibility = View.VISIBLE
            holder.timeText.text = plan.description
        }
    }

    override fun onClick(v: View) {
        // Taps are handled only for views without an id and only once a listener is set; other
        // taps do nothing.
        if (v.id == View.NO_ID && listener != null) {
            val index = v.tag as Int
            // Acts on the activity's adapter and not necessarily on this instance; the activity is
            // the one the adapter was made for.
            val activity = this.activity
            val current = activity.mAdapter.plans
            // A tag outside the list, for example index 3 when the list holds 3 plans, gives null
            // and the tap is ignored.
            val selected = if (index >= 0 && index < current.size) current[index] else null
            if (selected != null) {
                d_2.v("click_plans")
                // Mark only the clicked plan as promoted.
                val list = ArrayList<AccPlanBean>()
                list.addAll(activity.mAdapter.plans)
                list.forEachIndexed { i, bean ->
                    bean.promotion = if (i == index) 1 else 0
                }
                val adapter = activity.mAdapter
                // The copy holds the same bean objects, so the promotion changes made above
                // survive the clear. Refilling from it and calling notifyDataSetChanged rebinds
                // every row, so the previously selected row loses its selected look.
                adapter.plans.clear()
                adapter.plans.addAll(list)
                adapter.notifyDataSetChanged()
                // the screen pays for the plan picked (AccChoosePlanActivity.createLink)
                listener!!.onSelect(selected.sku)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself. The click handler
        // is set once here and then serves whatever position the holder is later bound to.
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_plan, parent, false)
        itemView.setOnClickListener(this)
        return ItemViewHolder(itemView)
    }
}
