/*
 * Lets the user tick which installed apps are selected, with a checkbox that selects them all at
 * once. Each onResume builds the app list on a background scheduler and delivers it to
 * AppListConsumer on the main thread. The adapter draws appList, and tapping a row or the checkbox
 * changes the selected flags in that list and keeps selectAll in step with them. Pressing back or
 * the toolbar arrow goes through saveAndFinish, which stores either the select-all flag or the
 * chosen package names. It returns RESULT_OK when the choice counts as changed.
 */
package com.mirarex.vpn.base.appmanager;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirarex.vpn.base.BaseActivity;
import com.mirarex.vpn.base.R;


import java.util.ArrayList;

import io.reactivex.Scheduler;

import loaders.AppListSource;

import io.reactivex.Observable;
import schedulers.BackgroundSchedulers;
import prefs.RouterSettings;
import consumers.AppListConsumer;
import model.AppInfo;
import mainthread.Schedulers;
import operators.CallableObservable;
import operators.SubscribeOnObservable;

public class AppsManagerActivity extends BaseActivity implements View.OnClickListener {
    public PackageManager packageManager;
    public CheckBox checkAllBox;
    /**
     * Bound to appList itself, so changing an item's selected flag followed by
     * notifyDataSetChanged updates the rows.
     */
    public BaseQuickAdapter appsAdapter;
    public ProgressBar progressBar;

    public final ArrayList<AppInfo> appList = new ArrayList<>();
    /**
     * Packages checked against the new selection in saveAndFinish, to decide whether to report a
     * change.
     */
    public final ArrayList<String> knownPackages = new ArrayList<>();
    /**
     * Mirrors the checkbox and is written to RouterSettings when the screen closes.
     */
    public boolean selectAll;

    public AppsManagerActivity() {
        super(R.layout.activity_manager_apps);
    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.check_all_app) {
            // The checkbox has already toggled itself when the click arrives, so isChecked gives
            // the new state that every row is set to.
            if (checkAllBox.isChecked()) {
                selectAll = true;
                setAllChecked(true);
                checkAllBox.setChecked(true);
            } else {
                selectAll = false;
                setAllChecked(false);
                checkAllBox.setChecked(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Retrieves all apps
        AppListSource source = new AppListSource(this, 7);
        CallableObservable appListSingle = new CallableObservable(source);
        Scheduler ioScheduler = BackgroundSchedulers.DEFAULT;
        // Fails before any subscription is made if either scheduler is missing.
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // The work on the source runs on the background scheduler, and observeOn moves the
        // delivery to the main thread so the consumer can touch views.
        Observable subscribed = new SubscribeOnObservable(appListSingle, ioScheduler);
        Scheduler mainScheduler = Schedulers.main;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        subscribed.observeOn(mainScheduler).subscribe(new AppListConsumer(this));
    }

    @Override
    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        packageManager = getPackageManager();
        progressBar = findViewById(R.id.progressBar);
        checkAllBox = findViewById(R.id.check_all_app);
        checkAllBox.setOnClickListener(this);
        // Restores the saved select-all state before any list arrives.
        selectAll = RouterSettings.isAllSelectedSaved();
        checkAllBox.setChecked(selectAll);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        appsAdapter = new BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.proxy_app_item, appList) {
            @Override
            public void convert(BaseViewHolder holder, AppInfo item) {
                ApplicationInfo info = item.applicationInfo;
                // The icon is loaded from the PackageManager each time a row is bound.
                holder.setImageDrawable(R.id.iv_app_icon, info.loadIcon(packageManager));
                holder.setText(R.id.tv_app_name, item.label);
                holder.setChecked(R.id.switch_proxy, item.selected);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(appsAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's position indexes appList directly because the adapter shares that
                // list.
                AppInfo appInfo = appList.get(position);
                appInfo.selected = !appInfo.selected;
                // Clearing any one app clears select-all. Selecting one sets it only when no app
                // is left unselected. For example, with three apps of which two are selected,
                // ticking the third sets selectAll to true.
                if (!appInfo.selected) {
                    checkAllBox.setChecked(false);
                    selectAll = false;
                } else {
                    boolean allProxied = true;
                    for (AppInfo info : appList) {
                        if (!info.selected) {
                            allProxied = false;
                            break;
                        }
                    }

                    if (allProxied) {
                        checkAllBox.setChecked(true);
                        selectAll = true;
                    }
                }
                appsAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setAllChecked(boolean checked) {
        for (AppInfo app : appList) {
            app.selected = checked;
        }
        // A full refresh is needed because every row's checkbox may have changed.
        appsAdapter.notifyDataSetChanged();
    }

    public final void saveAndFinish() {
        boolean beforeAll = RouterSettings.isAllSelectedSaved();
        // A change in the select-all flag alone is enough to report RESULT_OK.
        if (selectAll != beforeAll) {
            setResult(Activity.RESULT_OK);
        }
        RouterSettings.setAllSelected(selectAll);
        // With everything selected, the saved per-app list is cleared instead of storing each
        // package name.
        if (selectAll) {
            RouterSettings.clearApps();
            finish();
            return;
        }
        ArrayList<String> proxyList = new ArrayList<>();
        for (AppInfo app : appList) {
            if (app.selected) {
                proxyList.add(app.packageName);
                // Only selected packages are compared here. A selected package that is not already
                // known sets RESULT_OK, while removing a known package does not set it by itself.
                if (!isKnownPackage(app.packageName)) {
                    setResult(Activity.RESULT_OK);
                }
            }
        }
        RouterSettings.saveApps(proxyList);
        finish();
    }

    private boolean isKnownPackage(String packageName) {
        // A null or empty name never counts as known.
        return !TextUtils.isEmpty(packageName) && knownPackages.contains(packageName);
    }
}
