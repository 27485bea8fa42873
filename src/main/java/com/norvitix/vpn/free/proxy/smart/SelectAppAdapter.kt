/*
 * BaseQuickAdapter over an untyped list that binds one row layout per item and shows each
 * AppInfo's icon.
 */
package com.norvitix.vpn.free.proxy.smart

import model.AppInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ironsource.sdk.mediation.R

class SelectAppAdapter(data: ArrayList<Any?>) :
    BaseQuickAdapter<Any?, BaseViewHolder>(
        2131558744,
        data
    ) {
    public override fun convert(holder: BaseViewHolder, item: Any?) {
        // The nullable cast lets null items through to be skipped. A non-null item that is not an
        // AppInfo throws ClassCastException.
        val entry: AppInfo? = item as AppInfo?
        if (entry != null) {
            holder.setImageDrawable(R.id.iv_app_icon, entry.icon)
        }
    }
}
