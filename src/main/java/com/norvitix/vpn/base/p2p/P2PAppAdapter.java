/*
 * Fills each list row with an app's name text and icon drawable from its AppInfo item, using the
 * library's BaseQuickAdapter view-holder binding.
 */
package com.norvitix.vpn.base.p2p;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvitix.vpn.base.R;

import model.AppInfo;

public class P2PAppAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    protected P2PAppAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, AppInfo item) {
        helper.setText(R.id.tv_app_name, item.appName);
        helper.setImageDrawable(R.id.iv_app_icon, item.icon);
    }
}
