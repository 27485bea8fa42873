/*
 * Binds each LocationBean into an item_side_servers row, showing latency text coloured by one set
 * of bands, a signal icon chosen by a different set of bands, the flag, the name and the selection
 * state. The current location and the autoSelectEnabled flag are both read from the ConnectManager
 * singleton on every bind. Auto-select rows and ordinary location rows follow separate branches,
 * each with its own click listeners and its own selection rule. When auto-select is on, only
 * auto-select rows are marked selected. Otherwise an ordinary row is marked selected when both its
 * name and its id match the current location.
 */
package com.norvitix.vpn.free.proxy.main.servers.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirarex.vpn.allconnect.bean.LocationBean;

import region.RegionUtils;

import io.nekohasekai.sfa.R;

import java.util.ArrayList;

import util.AppContext;

import vpn.connection.ConnectManager;

import app.event.EventAwareActivity;

import xc.ServerClickListener;

public class ServerListAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {
    public EventAwareActivity listener;

    public ServerListAdapter(ArrayList<LocationBean> data) {
        super(R.layout.item_side_servers, data);
        RegionUtils.init();
    }

    @Override
    public final void convert(BaseViewHolder helper, LocationBean item) {
        // The current location is read once per bind and used only by the ordinary-location
        // branch, where it is compared against the bound item.
        LocationBean currentBean = ConnectManager.getInstance().getCurrentLocation();
        // The divider is hidden only at adapter position 0, so it separates rows instead of
        // sitting above the first one.
        helper.setVisible(R.id.server_line, helper.getAdapterPosition() != 0);
        long delay = item.getDelay();
        helper.setText(R.id.server_latency_tv, delay + "ms");
        // Colour bands use inclusive upper bounds: up to 300 ms is low, 301 to 500 ms is medium,
        // and anything above 500 ms gets colorPrimary. For example, 420 ms gets the medium colour.
        if (delay <= 300) {
            helper.setTextColor(R.id.server_latency_tv, AppContext.getContext().getResources().getColor(R.color.counties_low_signal_color));
        } else if (delay <= 500) {
            helper.setTextColor(R.id.server_latency_tv, AppContext.getContext().getResources().getColor(R.color.counties_medium_signal_color));
        } else {
            helper.setTextColor(R.id.server_latency_tv, AppContext.getContext().getResources().getColor(R.color.colorPrimary));
        }
        item.inflateCountryFlag((ImageView) helper.getView(R.id.server_flag_iv));
        int resource;
        // The icon cut-offs differ from the colour cut-offs: up to 200 ms shows full, up to 300 ms
        // shows signal_3, up to 800 ms shows signal_2, and above that shows signal_1. So 450 ms
        // shows the medium colour together with the signal_2 icon.
        if (delay <= 200) {
            resource = R.drawable.ic_vip_signal_full;
        } else if (delay <= 300) {
            resource = R.drawable.ic_vip_signal_3;
        } else if (delay <= 800) {
            resource = R.drawable.ic_vip_signal_2;
        } else {
            resource = R.drawable.ic_vip_signal_1;
        }
        helper.setImageResource(R.id.server_latency_iv, resource);
        TextView locationName = helper.getView(R.id.server_name_tv);
        // The auto row uses a fixed label and removes any compound drawables from the name view.
        // It also hides the info line and mirrors autoSelectEnabled into both the lock and the
        // container selection.
        if (item.isAutoSelect()) {
            helper.setText(R.id.server_name_tv, R.string.server_location_auto);
            // The row, the lock and the container each get a ServerClickListener with a distinct
            // integer: 0, 1 and 2 here, and 3, 4 and 5 in the ordinary branch.
            helper.itemView.setOnClickListener(new ServerClickListener(this, item, 0));
            helper.getView(R.id.server_option_lock).setOnClickListener(new ServerClickListener(this, item, 1));
            helper.getView(R.id.server_selected_container).setOnClickListener(new ServerClickListener(this, item, 2));
            locationName.setCompoundDrawables(null, null, null, null);
            helper.getView(R.id.server_info_tv).setVisibility(View.GONE);
            boolean autoEnable = ConnectManager.getInstance().autoSelectEnabled;
            View optionLock = helper.getView(R.id.server_option_lock);
            if (autoEnable) {
                optionLock.setSelected(true);
                helper.getView(R.id.server_selected_container).setSelected(true);
            } else {
                optionLock.setSelected(false);
                helper.getView(R.id.server_selected_container).setSelected(false);
            }
        } else {
            helper.setText(R.id.server_name_tv, item.getLocationName());
            TextView serverInfo = helper.getView(R.id.server_info_tv);
            String info = item.getInfo();
            // For empty or null info, the text is cleared as well as hidden, so a recycled row
            // cannot keep another location's info.
            if (!TextUtils.isEmpty(info)) {
                serverInfo.setText(info);
                serverInfo.setVisibility(View.VISIBLE);
            } else {
                serverInfo.setText(null);
                serverInfo.setVisibility(View.GONE);
            }
            boolean autoEnable = ConnectManager.getInstance().autoSelectEnabled;
            // Both the name and the id must match the current location, and a match only counts
            // while auto-select is off.
            if (!autoEnable && TextUtils.equals(currentBean.getLocationName(), item.getLocationName())
                    && TextUtils.equals(currentBean.getLocationId(), item.getLocationId())) {
                helper.getView(R.id.server_option_lock).setSelected(true);
                helper.getView(R.id.server_selected_container).setSelected(true);
            } else {
                helper.getView(R.id.server_option_lock).setSelected(false);
                helper.getView(R.id.server_selected_container).setSelected(false);
            }
            helper.itemView.setOnClickListener(new ServerClickListener(this, item, 3));
            helper.getView(R.id.server_option_lock).setOnClickListener(new ServerClickListener(this, item, 4));
            helper.getView(R.id.server_selected_container).setOnClickListener(new ServerClickListener(this, item, 5));
        }
    }
}
