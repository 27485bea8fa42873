/*
 * Binds each server entry to one list row, showing its flag, name, an optional protocol label, its
 * selection state and a signal icon picked from its timeout.
 */
package com.norvitix.vpn.free.proxy.main.servers.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvitix.vpn.free.proxy.R;

import com.mirarex.vpn.allconnect.bean.ServerBean;

/**
 * One row per ServerBean. The signal thresholds below are the same as in
 * ServerListAdapter.getSignalIconRes, so both lists show the same icon for the same timeout.
 */
public class CountryListAdapter extends BaseQuickAdapter<ServerBean, BaseViewHolder> {

    protected CountryListAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, ServerBean item) {
        item.loadFlag((ImageView) helper.getView(R.id.ivCountryFlag));
        helper.setText(R.id.tvCountryName, item.name);
        TextView tvProtocol = helper.getView(R.id.tvProtocol);
        if (!TextUtils.isEmpty(item.protocol)) {
            tvProtocol.setVisibility(View.VISIBLE);
            tvProtocol.setText(item.protocol);
        } else {
            // Rows are recycled, so the text is cleared as well as hidden; otherwise a reused view
            // could keep an earlier server's protocol.
            tvProtocol.setText(null);
            tvProtocol.setVisibility(View.GONE);
        }

        // This is set on every bind, true or false, so a recycled row drops a selection it showed
        // before.
        helper.getView(R.id.clickArea).setSelected(item.selected);

        long timeout = item.timeout;
        int signalRes;
        // Bounds are inclusive. For example, 200 gives level_3, 350 gives level_1, 601 gives
        // level_4, and a zero or negative timeout also lands here.
        if (timeout <= 200) {
            signalRes = R.drawable.icon_level_3;
        } else if (timeout <= 400) {
            signalRes = R.drawable.icon_level_1;
        } else if (timeout <= 600) {
            signalRes = R.drawable.icon_level_2;
        } else {
            signalRes = R.drawable.icon_level_4;
        }
        helper.setImageResource(R.id.ivSignal, signalRes);
    }

}
