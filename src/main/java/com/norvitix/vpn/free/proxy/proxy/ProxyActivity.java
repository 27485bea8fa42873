/*
 * Lets the user pick a set of apps by package name, or all apps, and stores the choice in
 * RouterSettings. On each resume a loader runs on a background scheduler and its result goes to
 * AppListSubscriber on the main thread. appList is the list handed to the grid adapter; taps and
 * the select-all box toggle each item's selected flag and keep the selectAll field in step.
 * Leaving by back or the toolbar arrow calls saveAndExit, which writes the choice and sets
 * RESULT_OK when it differs from what was saved.
 */
package com.norvitix.vpn.free.proxy.proxy;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirarex.vpn.base.BaseActivity;
import com.ironsource.sdk.mediation.R;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import loaders.AppListSource;
import mainthread.Schedulers;
import model.AppInfo;
import operators.CallableObservable;
import operators.SubscribeOnObservable;
import prefs.RouterSettings;
import schedulers.BackgroundSchedulers;
import subscribers.AppListSubscriber;

import java.util.ArrayList;
import java.util.Iterator;

public class ProxyActivity extends BaseActivity implements View.OnClickListener {
    public BaseQuickAdapter appAdapter;
    public CheckBox selectAllBox;
    public ProgressBar loadingBar;
    public PackageManager packageManager;
    /**
     * Package names compared against in saveAndExit; a selected package not in this list marks the
     * result as changed.
     */
    public final ArrayList trackedPackages = new ArrayList();
    public final ArrayList appList = new ArrayList();
    /**
     * Mirrors the select-all checkbox; saveAndExit stores it and, when true, ignores the
     * individual item selections.
     */
    public boolean selectAll;

    public ProxyActivity() {
        super(2131558451);
    }

    /**
     * Sets the flag on every item, then refreshes the whole grid once rather than per item.
     */
    public final void setAllSelected(boolean z) {
        Iterator it = this.appList.iterator();
        while (it.hasNext()) {
            ((AppInfo) it.next()).selected = z;
        }
        this.appAdapter.notifyDataSetChanged();
    }

    public final void saveAndExit() {
        // setResult(-1) is RESULT_OK; it is set when the select-all choice differs from the saved
        // one, for example saved false and now true.
        if (this.selectAll != RouterSettings.isAllSelectedSaved()) {
            setResult(-1);
        }
        RouterSettings.setAllSelected(this.selectAll);
        if (this.selectAll) {
            // With select-all on, the stored app list is cleared instead of saved.
            RouterSettings.clearApps();
        } else {
            // Otherwise the package names of selected items are saved in list order. Example: with
            // select-all false both before and now, picking one untracked package sets RESULT_OK,
            // while only deselecting a tracked package leaves the result unset because the loop
            // checks selected items alone.
            ArrayList arrayList = new ArrayList();
            Iterator it = this.appList.iterator();
            while (it.hasNext()) {
                AppInfo appInfo = (AppInfo) it.next();
                if (appInfo.selected) {
                    arrayList.add(appInfo.packageName);
                    String str = appInfo.packageName;
                    // A selected package that was not tracked before changes the result.
                    if (!TextUtils.isEmpty(str) && this.trackedPackages.contains(str)) {
                        continue;
                    }
                    setResult(-1);
                }
            }
            RouterSettings.saveApps(arrayList);
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back, including the toolbar arrow, saves before leaving.
        saveAndExit();
    }

    @Override
    public void onClick(View view) {
        // A CheckBox has already toggled its checked state when its click listener runs, so
        // isChecked gives the new value, which then drives selectAll and every item.
        if (view.getId() == 2131362169) {
            if (this.selectAllBox.isChecked()) {
                this.selectAll = true;
                setAllSelected(true);
                this.selectAllBox.setChecked(true);
                return;
            }
            this.selectAll = false;
            setAllSelected(false);
            this.selectAllBox.setChecked(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The bar is shown on every resume, so the app list is reloaded each time the screen comes
        // back.
        this.loadingBar.setVisibility(View.VISIBLE);
        // Run the loader on a background scheduler and deliver the result on the main thread.
        AppListSource loader = new AppListSource(this, 21);
        CallableObservable source = new CallableObservable(loader);
        Scheduler scheduler = BackgroundSchedulers.DEFAULT;
        // These checks fail fast with a NullPointerException before anything is subscribed.
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Observable observable = new SubscribeOnObservable(source, scheduler);
        Scheduler mainThreadScheduler = Schedulers.main;
        if (mainThreadScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        observable.observeOn(mainThreadScheduler).subscribe(new AppListSubscriber(this));
    }

    @Override
    public final void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        this.packageManager = getPackageManager();
        this.loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        this.selectAllBox = (CheckBox) findViewById(2131362169);
        this.selectAllBox.setOnClickListener(this);
        // The box and the field both start from the saved select-all setting.
        boolean isAllSelected = RouterSettings.isAllSelectedSaved();
        this.selectAll = isAllSelected;
        this.selectAllBox.setChecked(isAllSelected);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.appAdapter = new BaseQuickAdapter(2131558852, this.appList) {
            @Override
            public final void convert(BaseViewHolder baseViewHolder, Object item) {
                AppInfo appInfo = (AppInfo) item;
                // Icons are loaded through the PackageManager on each bind, not cached here.
                baseViewHolder.setImageDrawable(R.id.iv_app_icon, appInfo.applicationInfo.loadIcon(ProxyActivity.this.packageManager));
                baseViewHolder.setText(R.id.tv_app_name, appInfo.label);
                baseViewHolder.setChecked(2131363241, appInfo.selected);
            }
        };
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.appAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes appList directly, the same list handed to the adapter.
                AppInfo appInfo = (AppInfo) appList.get(i);
                if (appInfo != null) {
                    appInfo.selected = !appInfo.selected;
                    // Selecting an item turns select-all on only when every item is now selected;
                    // e.g. with 3 apps and 2 already selected, tapping the third checks the box.
                    // Deselecting any item turns select-all off at once.
                    if (appInfo.selected) {
                        boolean z = true;
                        Iterator it = appList.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                if (!((AppInfo) it.next()).selected) {
                                    z = false;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (z) {
                            selectAllBox.setChecked(true);
                            selectAll = true;
                        }
                    } else {
                        selectAllBox.setChecked(false);
                        selectAll = false;
                    }
                    appAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
