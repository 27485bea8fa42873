/*
 * Binds AppInfo items to a grid cell: the icon is loaded through the stored PackageManager, the
 * label is set as text, and a marker view's visibility follows the item's selected flag.
 */
package com.norvitix.vpn.free.proxy.proxy.adapter;

import android.content.pm.PackageManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ironsource.sdk.mediation.R;

import java.util.List;

import model.AppInfo;

public class AllAppAdapter extends BaseQuickAdapter {
    public PackageManager packageManager;

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        AppInfo appInfo = (AppInfo) item;
        // A null item is skipped, so a recycled cell keeps the previous item's icon, label and
        // marker.
        if (appInfo != null) {
            baseViewHolder.setImageDrawable(R.id.iv_app_icon, appInfo.applicationInfo.loadIcon(packageManager));
            baseViewHolder.setText(R.id.tv_app_name, appInfo.label);
            // The marker shows only for selected apps.
            baseViewHolder.getView(2131362116).setVisibility(appInfo.selected ? View.VISIBLE : View.GONE);
        }
    }

    public AllAppAdapter(PackageManager packageManager, List data) {
        super(R.layout.vpn_app_grid_item, data);
        this.packageManager = packageManager;
    }
}
