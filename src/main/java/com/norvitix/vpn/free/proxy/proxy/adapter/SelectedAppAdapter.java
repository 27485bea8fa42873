/*
 * Binds the five-slot selection grid. A null item renders as an "add" placeholder with its remove
 * button hidden, while a real app shows its icon, its name and a remove button that is reported
 * through the item-child click listener. hasSelectedApp and fillEmptySlots read getData(), the
 * list passed in at construction, and treat null as an empty slot.
 */
package com.norvitix.vpn.free.proxy.proxy.adapter;

import android.content.pm.PackageManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvitix.vpn.free.proxy.R;

import model.AppInfo;

import java.util.List;

public class SelectedAppAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    public PackageManager packageManager;

    public SelectedAppAdapter(PackageManager packageManager, List<AppInfo> data) {
        super(R.layout.vpn_all_app_item, data);
        this.packageManager = packageManager;
    }

    @Override
    public void convert(BaseViewHolder helper, AppInfo item) {
        View remove = helper.getView(R.id.remove);
        if (item == null) {
            // 占位图
            remove.setVisibility(View.GONE);
            helper.setImageResource(R.id.icon, R.drawable.vpn_icon_add_app);
            helper.setText(R.id.name, R.string.add);
        } else {
            // The icon is loaded from the PackageManager on each bind.
            helper.setImageDrawable(R.id.icon, item.applicationInfo.loadIcon(packageManager));
            helper.setText(R.id.name, item.appName);
            remove.setVisibility(View.VISIBLE);
            // Registering the remove view routes its taps to the OnItemChildClickListener;
            // placeholders skip this, so their hidden button reports nothing.
            helper.addOnClickListener(R.id.remove);
        }
    }

    // 是否有被选择的应用
    public boolean hasSelectedApp() {
        boolean has = false;
        // Stops at the first non-null slot; an all-null or empty list yields false.
        for (AppInfo item : getData()) {
            // 不为空，则为选择的
            if (item != null) {
                has = true;
                break;
            }
        }
        return has;
    }

    public void fillEmptySlots() {
        List<AppInfo> list = getData();
        // 用占位项补足到5个
        if (list.size() < 5) {
            int num = 5 - list.size();
            for (int i = 0; i < num; i++) {
                list.add(null);
            }
        }
        // Refreshes the grid itself, so callers need no separate notify for the padding.
        notifyDataSetChanged();
    }
}
