/*
 * Lets the user pick which installed apps are selected, offers a select-all checkbox, and stores
 * the choice in MmkvStore when back is pressed. Each onResume shows the progress bar and loads the
 * list through AppListTask, which is subscribed on the IO scheduler and observed on the main
 * scheduler by AppListObserver. Row taps and the select-all box both change the selected flags in
 * the shared appList and keep allSelected in step. saveAndExit turns that state into stored values
 * and sets RESULT_OK when the result differs from what was stored.
 */
package com.norvitix.vpn.base.appmanager;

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

import tasks.AppListTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.textfield.g_2;
import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.base.R;

import java.util.ArrayList;
import java.util.Iterator;

import reactive.ObservableBase;
import mainthread.AndroidSchedulers;
import mainthread.Scheduler;
import operators.ObservableCreate;
import operators.ObservableSubscribeOn;
import schedulers.IoSchedulers;
import scheduling.SchedulerBase;
import prefs.MmkvStore;
import observers.AppListObserver;
import appmodel.ProxyAppItem;

public class AppsManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound to appList itself, so any change to the list or its flags shows only after
     * notifyDataSetChanged.
     */
    public BaseQuickAdapter appsAdapter;
    /**
     * Mirrors the select-all box, and decides in saveAndExit whether the all-apps flag is stored
     * or a package list is saved.
     */
    public boolean allSelected;
    public final ArrayList appList = new ArrayList();
    public PackageManager packageManager;
    /**
     * Package names that saveAndExit compares the current selection against to decide whether
     * anything changed.
     */
    public final ArrayList selectedPackages = new ArrayList();
    public ProgressBar progressBar;
    public CheckBox checkAllBox;
    public static final int CRYSTAL_FLAG_SEAL;

    static {
        CRYSTAL_FLAG_SEAL = 0;
    }

    public AppsManagerActivity() {
        super(R.layout.activity_manager_apps);
    }

    @Override // com.mirarex.vpn.base.BaseActivity
    public final void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new g_2(this, 2));
        this.packageManager = getPackageManager();
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        CheckBox checkBox = (CheckBox) findViewById(R.id.check_all_app);
        this.checkAllBox = checkBox;
        checkBox.setOnClickListener(this);
        // The box and allSelected start from the stored all-apps flag rather than from the rows'
        // flags.
        boolean isGlobal = MmkvStore.isAllApps();
        this.allSelected = isGlobal;
        this.checkAllBox.setChecked(isGlobal);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.appsAdapter = new BaseQuickAdapter(R.layout.proxy_app_item, this.appList) {
            @Override // com.chad.library.adapter.base.BaseQuickAdapter
            public final void convert(BaseViewHolder baseViewHolder, Object obj) {
                ProxyAppItem proxyAppItem = (ProxyAppItem) obj;
                // The icon is loaded on every bind through packageManager, which is assigned above
                // before the adapter is created.
                baseViewHolder.setImageDrawable(R.id.iv_app_icon, proxyAppItem.appInfo.loadIcon(AppsManagerActivity.this.packageManager));
                baseViewHolder.setText(R.id.tv_app_name, proxyAppItem.appName);
                baseViewHolder.setChecked(R.id.switch_proxy, proxyAppItem.selected);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(this.appsAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemClickListener
            public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AppsManagerActivity appsManagerActivity = AppsManagerActivity.this;
                ProxyAppItem proxyAppItem = (ProxyAppItem) appsManagerActivity.appList.get(i);
                boolean z = true;
                // Flips the tapped row. For example, with three rows and two selected, selecting
                // the third makes all three selected and ticks the box, while deselecting any row
                // always clears it.
                proxyAppItem.selected = !proxyAppItem.selected;
                if (((ProxyAppItem) appsManagerActivity.appList.get(i)).selected) {
                    // "Select all" is ticked again only when every app is selected
                    Iterator it = appsManagerActivity.appList.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (!((ProxyAppItem) it.next()).selected) {
                                z = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (z) {
                        appsManagerActivity.checkAllBox.setChecked(true);
                        appsManagerActivity.allSelected = true;
                    }
                } else {
                    appsManagerActivity.checkAllBox.setChecked(false);
                    appsManagerActivity.allSelected = false;
                }
                appsManagerActivity.appsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets every row to bl and refreshes; the caller must update allSelected and the box itself.
     */
    public final void setAllChecked(boolean bl) {
        Iterator it = this.appList.iterator();
        while (it.hasNext()) {
            ((ProxyAppItem) it.next()).selected = bl;
        }
        this.appsAdapter.notifyDataSetChanged();
    }

    public final void saveAndExit() {
        boolean isGlobal = MmkvStore.isAllApps();
        // Starts as changed when the stored all-apps flag differs from the new one; the loop below
        // can only turn it on, never off.
        boolean z = isGlobal != this.allSelected;
        MmkvStore.setAllApps(this.allSelected);
        if (this.allSelected) {
            // When all apps are selected no list is kept, so the stored one is removed.
            MmkvStore.remove("key_allow_app_list_303");
        } else {
            ArrayList arrayList2 = new ArrayList();
            Iterator it = this.appList.iterator();
            while (true) {
                boolean z_2 = true;
                if (!it.hasNext()) {
                    break;
                }
                ProxyAppItem proxyAppItem = (ProxyAppItem) it.next();
                if (proxyAppItem.selected) {
                    arrayList2.add(proxyAppItem.packageName);
                    String str = proxyAppItem.packageName;
                    // A selected row with an empty name, or one not in selectedPackages, counts as
                    // a change; for example, a stored list of [a] with rows a and c selected marks
                    // a change through c.
                    if (TextUtils.isEmpty(str) || !this.selectedPackages.contains(str)) {
                        z_2 = false;
                    }
                    if (!z_2) {
                        z = true;
                    }
                } else if (this.selectedPackages.contains(proxyAppItem.packageName)) {
                    // An unselected app that was stored as selected also counts as a change.
                    z = true;
                }
            }
            // The list is saved even when empty, and holds only the names of selected rows, in
            // appList order.
            MmkvStore.saveSelected(arrayList2);
        }
        if (z) {
            // -1 is RESULT_OK; when nothing changed no result is set, so the default
            // RESULT_CANCELED stays.
            setResult(-1);
        }
        finish();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onBackPressed() {
        // Back always saves and finishes through saveAndExit instead of using the default back
        // handling.
        saveAndExit();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.check_all_app) {
            // The click has already toggled the box, so isChecked gives the new state, and the
            // rows and allSelected follow it.
            if (this.checkAllBox.isChecked()) {
                this.allSelected = true;
                setAllChecked(true);
                this.checkAllBox.setChecked(true);
                return;
            }
            this.allSelected = false;
            setAllChecked(false);
            this.checkAllBox.setChecked(false);
        }
    }

    @Override // com.mirarex.vpn.base.BaseActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onResume() {
        super.onResume();
        View view = this.progressBar;
        if (view != null) {
            // The bar is shown at the start of every load.
            view.setVisibility(View.VISIBLE);
        }
        // The list is reloaded on every resume: the task runs on the IO scheduler and
        // AppListObserver is called on the main scheduler.
        ObservableCreate source = new ObservableCreate(new AppListTask(this, 7));
        SchedulerBase ioScheduler = IoSchedulers.scheduler;
        // If either scheduler is unset, the resume fails with a NullPointerException before
        // anything is subscribed.
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        ObservableBase observable = new ObservableSubscribeOn(source, ioScheduler);
        Scheduler mainScheduler = AndroidSchedulers.scheduler;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        observable.observeOn(mainScheduler).subscribe(new AppListObserver(this));
    }
}
