/*
 * Lets the user pick up to five apps for the proxy allow list. Installed apps are loaded in the
 * background into a four-column grid; tapping one flips its selected flag and places it in a
 * five-slot grid, where null entries show as empty "add" slots. selectedApps is the list handed to
 * SelectedAppAdapter, so edits made through selectedAdapter.getData() and reads of selectedApps
 * see the same entries. After every change, the confirm button state is recomputed and the
 * comma-joined package names are written to Prefs. The stored list therefore tracks the grid even
 * if the user leaves with back.
 */
package com.norvitix.vpn.free.proxy.proxy;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.proxy.adapter.AllAppAdapter;
import com.norvitix.vpn.free.proxy.proxy.adapter.SelectedAppAdapter;

import extra.ui.anim.NoAnimationItemAnimator;

import logger.Logger;
import util.ToastUtils;
import prefs.Prefs;
import model.AppInfo;
import loaders.AppListSource;
import mainthread.Schedulers;
import operators.CallableObservable;
import schedulers.BackgroundSchedulers;
import lib.vpn.app.data.apps.loader.AppListSubscriber;

import java.util.ArrayList;
import java.util.List;

public class SelectProxyActivity extends BaseActivity implements View.OnClickListener {
    public BaseQuickAdapter allAppAdapter;
    public ProgressBar progressBar;
    public RecyclerView allAppRecyclerView;

    public RecyclerView selectedRecyclerView;
    public SelectedAppAdapter selectedAdapter;
    /**
     * Backs AllAppAdapter; the selected flag on each entry is what the click handler toggles and
     * the grid redraws from.
     */
    public List<AppInfo> allApps = new ArrayList<>();
    public List<String> packageNames = new ArrayList<>();
    public PackageManager packageManager;

    public View allAppsToggle;
    public View proxyAppsToggle;
    public View confirmButton;

    /**
     * Always five slots while the screen is in use, with null marking an empty slot; initViews
     * seeds the five nulls and fillEmptySlots restores the count after removals.
     */
    public List<AppInfo> selectedApps = new ArrayList<>();

    public SelectProxyActivity() {
        super(2131558450);
    }

    @Override
    public void initViews() {
        // 初始化已选择列表的占位项
        for (int i = 0; i < 5; i++) {
            selectedApps.add(null);
        }
        packageManager = getPackageManager();

        findViewById(R.id.back).setOnClickListener(this);

        progressBar = findViewById(R.id.loading);
        TextView textView = findViewById(R.id.title);
        selectedRecyclerView = findViewById(R.id.selected_recycler_view);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
        selectedRecyclerView.setLayoutManager(layoutManager1);
        selectedAdapter = new SelectedAppAdapter(packageManager, selectedApps);
        selectedAdapter.isFirstOnly(false);
        selectedAdapter.bindToRecyclerView(selectedRecyclerView);

        allAppRecyclerView = findViewById(R.id.all_app_recycler_view);
        allAppAdapter = new AllAppAdapter(packageManager, allApps);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        allAppRecyclerView.setLayoutManager(layoutManager);
        allAppRecyclerView.setItemAnimator(new NoAnimationItemAnimator());
        allAppAdapter.isFirstOnly(true);
        allAppAdapter.bindToRecyclerView(allAppRecyclerView);

        allAppsToggle = findViewById(R.id.all_app_checkbox);
        proxyAppsToggle = findViewById(R.id.save_proxy_list);
        // Both toggles start selected, so confirm becomes enabled as soon as one app is chosen.
        allAppsToggle.setSelected(true);
        proxyAppsToggle.setSelected(true);

        confirmButton = findViewById(R.id.confirm);

        allAppsToggle.setOnClickListener(this);
        proxyAppsToggle.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        allAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null entry in the full list is ignored rather than treated as a selection.
                AppInfo appInfo = allApps.get(position);
                if (appInfo == null) {
                    return;
                }
                if (appInfo.selected) {
                    // 取消选择
                    appInfo.selected = false;
                    // 从当前列表移除
                    selectedAdapter.getData().remove(appInfo);
                    // Removal shifts later apps forward and appends a null, e.g. [A, B, C, null,
                    // null] without B becomes [A, C, null, null, null].
                    selectedAdapter.fillEmptySlots();
                } else {
                    // 选择，放入第一个空位，最多5个
                    int selectedSize = 0;
                    // Only non-null slots count, so the five placeholders never count toward the
                    // limit.
                    for (AppInfo info : selectedAdapter.getData()) {
                        if (info != null) {
                            selectedSize++;
                        }
                    }
                    if (selectedSize < 5) {
                        appInfo.selected = true;
                        // 找到第一个空位
                        List<AppInfo> list = selectedAdapter.getData();
                        // Because the list is kept at five entries and fewer than five are
                        // non-null here, the loop finds a null slot and the default of 0 is not
                        // used.
                        int idx = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) == null) {
                                idx = i;
                                break;
                            }
                        }
                        // Replacing in place rather than appending keeps the list at exactly five
                        // slots.
                        list.remove(idx);
                        list.add(idx, appInfo);
                        selectedAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(SelectProxyActivity.this, R.string.up_to_five);
                    }
                }
                // These run on every tap, including when the limit toast was shown and nothing
                // changed.
                selectedAdapter.notifyDataSetChanged();
                allAppAdapter.notifyDataSetChanged();
                updateConfirmState();
                saveAllowList();
            }
        });

        selectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.remove) {
                    // selectedApps is the adapter's own data list, so this position indexes the
                    // same slots that are shown.
                    AppInfo appInfo = selectedApps.get(position);
                    if (appInfo == null) {
                        return;
                    }
                    selectedAdapter.getData().remove(appInfo);
                    appInfo.selected = false;
                    selectedAdapter.fillEmptySlots();
                    selectedAdapter.notifyDataSetChanged();
                    allAppAdapter.notifyDataSetChanged();
                    updateConfirmState();
                    saveAllowList();
                }
            }
        });
    }

    /**
     * Confirm is enabled only when the all-apps toggle is selected and at least one slot holds an
     * app; with the toggle off it stays disabled whatever is chosen.
     */
    public final void updateConfirmState() {
        boolean allowAll = allAppsToggle.isSelected();
        boolean hasSelectedApp = selectedAdapter.hasSelectedApp();

        confirmButton.setEnabled(allowAll && hasSelectedApp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all_app_checkbox) {
            boolean selected = allAppsToggle.isSelected();
            allAppsToggle.setSelected(!selected);
            updateConfirmState();
            return;
        }
        if (id == R.id.save_proxy_list) {
            boolean selected = proxyAppsToggle.isSelected();
            proxyAppsToggle.setSelected(!selected);
            // Turning the toggle off clears the saved flag at once, but turning it on sets nothing
            // until confirm is pressed.
            if (!proxyAppsToggle.isSelected()) {
                // 置空
                Prefs.putBoolean("key_has_set_proxy_apps_1", false);
            }
            return;
        }
        // A successful confirm does not return here; it falls through to the finish call below.
        if (id == R.id.confirm) {
            // 当前已选择列表中必须不为空
            boolean has = selectedAdapter.hasSelectedApp();
            if (!has) {
                ToastUtils.showToast(SelectProxyActivity.this, R.string.must_select_one_proxy_apps);
                return;
            }
            saveAllowList();
            // 记住已设置过代理应用
            if (proxyAppsToggle.isSelected()) {
                Prefs.putBoolean("key_has_set_proxy_apps_1", true);
            }
            setResult(RESULT_OK);
        }
        // Back finishes without setResult, but the chosen apps are already in Prefs because
        // saveAllowList runs after every change.
        if (id == R.id.confirm || id == R.id.back) {
            finish();
            return;
        }
    }

    /**
     * Joins the non-null slots in slot order, each followed by a comma, e.g. A and B give "A,B,",
     * and an empty selection stores an empty string.
     */
    public final void saveAllowList() {
        StringBuilder sb = new StringBuilder();
        for (AppInfo app : selectedApps) {
            if (app == null) {
                continue;
            }
            sb.append(app.packageName).append(",");
        }
        String allowAppList = sb.toString();
        Logger.log("allowAppList = " + allowAppList);
        Prefs.putString("key_allow_app_list_1", allowAppList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume may run before a layout containing the loading view has been
        // set up.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The app list is loaded on a background scheduler and delivered on the main thread to
        // AppListSubscriber, which receives this activity; it reloads on every resume.
        new CallableObservable(new AppListSource(this, 1))
                .subscribeOn(BackgroundSchedulers.DEFAULT)
                .observeOn(Schedulers.main)
                .subscribe(new AppListSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared lists when the screen is destroyed; selectedApps is also the adapter's
        // data.
        allApps.clear();
        packageNames.clear();
        selectedApps.clear();
    }
}
