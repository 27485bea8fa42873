/*
 * Lets the user tick which installed apps are allowed, with a search filter and a select-all box,
 * and saves the choice before closing. allApps holds the full list and displayedApps the filtered
 * subset shown by AppsAdapter; both hold the same AppInfo objects, so a tick made in either list
 * shows in the other. onResume starts a load on a background scheduler and delivers its result on
 * the main thread through CallbackDispatcher, filterApps rebuilds displayedApps from allApps, and
 * saveAllowedApps writes the all-apps flag and a package list to MMKV and finishes. initViews must
 * run before the other methods, since they use its lateinit views.
 */
package com.norvitix.vpn.free.proxy.router

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appsrouter.AppsAdapter
import appsrouter.AppsTouchListener
import navigation.BackPressCallback
import appsrouter.SearchCloseListener
import appsrouter.SearchQueryListener
import app.push.CallbackDispatcher
import com.mirarex.vpn.base.BaseActivity
import com.mirarex.vpn.tls.TlsPlusManager
import com.ironsource.sdk.mediation.R
import com.tencent.mmkv.MMKV
import util.AppContext
import app.dispatch.ClickRouter
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.Scheduler as MainThreadScheduler
import mainthread.Schedulers
import model.AppInfo
import operators.CallableObservable
import operators.ObserveOnObserver
import operators.SubscribeOnObservable
import prefs.RouterSettings
import reactive.Constants
import io.reactivex.Scheduler
import io.reactivex.Scheduler.Worker
import schedulers.BackgroundSchedulers
import stream.ObservableBase
import app.report.ReportUtils
import java.util.Locale

class AppsRouterActivity : BaseActivity(2131558468), View.OnClickListener {

    lateinit var pkgManager: PackageManager  // Package Manager
    @JvmField var searchView: SearchView? = null
    /**
     * This is the list instance given to AppsAdapter in initViews, so it is cleared and refilled
     * in place; assigning a new list would not reach the adapter.
     */
    val displayedApps = ArrayList<AppInfo>()
    val allApps = ArrayList<AppInfo>()
    lateinit var appsAdapter: AppsAdapter
    lateinit var progressBar: ProgressBar
    lateinit var selectAllCheckBox: CheckBox
    /**
     * True only when every app in allApps is ticked, not just the visible ones; saveAllowedApps
     * stores this value.
     */
    var allSelected = false // indicates if all checkboxes are ticked
    /**
     * A selected package in this list is still saved, but on its own it does not make
     * saveAllowedApps set RESULT_OK.
     */
    val excludedPackages = ArrayList<String>()
    /** Whether the list load shows the spinner (hidden again when the load completes). */
    var showProgress = true

    override fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }

        toolbar.setNavigationOnClickListener(ClickRouter(this, 4))

        pkgManager = getPackageManager()
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        selectAllCheckBox = findViewById(R.id.select_all_checkbox)
        selectAllCheckBox.setOnClickListener(this)
        // Restores the flag that saveAllowedApps last stored, so the box matches the saved state.
        allSelected = RouterSettings.isAllSelectedSaved()
        selectAllCheckBox.isChecked = allSelected
        val recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        appsAdapter = AppsAdapter(this, displayedApps)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = appsAdapter
        recyclerView.addOnItemTouchListener(
            AppsTouchListener(
                this
            )
        )

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, DEFAULT_MODE))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Ticking marks only the visible rows, then allSelected is recomputed over allApps.
            // For example, with 10 apps, a filter showing 3 and 2 hidden apps unticked,
            // allSelected stays false.
            R.id.select_all_checkbox -> if (selectAllCheckBox.isChecked) {
                for (app in displayedApps) {
                    app.selected = true
                }
                allSelected = allApps.all { it.selected }
                appsAdapter.notifyDataSetChanged()
                selectAllCheckBox!!.isChecked = true
            } else {
                // Unticking clears only the visible rows but sets allSelected to false outright.
                allSelected = false
                for (appInfo in displayedApps) {
                    appInfo.selected = false
                }
                appsAdapter.notifyDataSetChanged()
                selectAllCheckBox!!.isChecked = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131689473, menu)

        // Associate searchable configuration with the SearchView
        val menuItem = menu.findItem(R.id.menu_search)
        // The action view may be null, so the listeners are attached only when it exists.
        searchView = menuItem.actionView as SearchView?
        if (searchView != null) {
            searchView!!.setOnQueryTextListener(SearchQueryListener(this))
            searchView!!.setOnCloseListener(SearchCloseListener(this))
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        progressBar.visibility = View.VISIBLE
        val closeListener = SearchCloseListener(this)
        // subscribe on a background scheduler, observe on the main thread
        val source = CallableObservable(closeListener)
        val backgroundScheduler: Scheduler = BackgroundSchedulers.DEFAULT
        // Null schedulers throw NullPointerException and a buffer size of zero or less throws
        // IllegalArgumentException, all before anything subscribes.
        ObjectHelper.requireNonNull(backgroundScheduler, "scheduler is null")
        val subscribeOn: ObservableBase = SubscribeOnObservable(source, backgroundScheduler)
        val mainScheduler: MainThreadScheduler = Schedulers.main
            ?: throw NullPointerException("scheduler == null")
        val bufferSize = Constants.BUFFER_SIZE
        if (bufferSize <= 0) {
            throw IllegalArgumentException("bufferSize > 0 required but it was $bufferSize")
        }
        val observer = CallbackDispatcher(this, 3)
        try {
            val worker: Worker = mainScheduler.createWorker()
            subscribeOn.subscribe(ObserveOnObserver(observer, worker, bufferSize))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            ObservableBase.throwIfFatal(e)
            ObservableBase.onError(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
    }

    /**
     * Empty text restores the whole list. Otherwise a label matches if it contains the text,
     * ignoring case under the default locale, so "map" matches "City Maps". The order of allApps
     * is kept.
     */
    fun filterApps(newText: String) {
        displayedApps.clear()
        if (TextUtils.isEmpty(newText)) {
            displayedApps.addAll(allApps)
            com.bumptech.glide.d_2.N(
                AppContext.getContext(),
                displayedApps, selectAllCheckBox!!.isSelected
            )
        } else {
            for (appInfo in allApps) {
                if (appInfo!!.label!!.lowercase(Locale.getDefault())
                        .contains((newText.lowercase(Locale.getDefault())))
                ) {
                    displayedApps.add(appInfo)
                }
            }
        }

        // check if all remaining apps are selected
        var allSelectedTemp = true
        // The box is ticked when every visible row is ticked. If no app matches the filter, the
        // loop never runs, allSelectedTemp stays true and the box shows ticked.
        for (app in displayedApps) {
            if (!app.selected) {
                allSelectedTemp = false
                break
            }
        }
        selectAllCheckBox!!.isChecked = allSelectedTemp
        // allSelected also needs every hidden app to be ticked.
        allSelected = allSelectedTemp && allApps.all { it.selected }
        appsAdapter!!.notifyDataSetChanged()
    }

    fun saveAllowedApps() {
        val oldAllSelected: Boolean = RouterSettings.isAllSelectedSaved()
        // RESULT_OK is set whenever the all-apps flag differs from the stored value.
        if (allSelected != oldAllSelected) {
            setResult(RESULT_OK)
        }
        val status = allSelected
        MMKV.j(TlsPlusManager.getDataKey(AppContext.getContext()))
            .h("key_if_allowed_all_apps_2460", status)
        // When all apps are allowed, the stored list is removed and the activity closes before the
        // per-app loop runs.
        if (status) {
            MMKV.j(TlsPlusManager.getDataKey(AppContext.getContext()))
                .remove("key_allow_app_list_2460")
            finish()
            return
        }
        val selectedPkg = ArrayList<String>()
        // Every app in allApps is read here, so apps hidden by a search filter are saved too.
        for (appInfo in allApps) {
            if (appInfo.selected) {
                selectedPkg.add(appInfo.packageName)
                // Selected apps whose package is in excludedPackages skip setResult, while any
                // other selected app sets RESULT_OK.
                if (!TextUtils.isEmpty(appInfo.packageName) && excludedPackages.contains(appInfo.packageName)) {
                    continue
                }
                setResult(RESULT_OK)
            }
        }
        // The list is written only when at least one app is ticked. With nothing ticked, the
        // previously stored list is left as it is.
        if (selectedPkg.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            for (pkg in selectedPkg) {
                // Every package is followed by a comma, including the last, so two packages give
                // "a,b,".
                stringBuilder.append(pkg).append(",")
            }
            val packageList = stringBuilder.toString()
            ReportUtils.writeLog("allow app save list = $packageList")
            MMKV.j(TlsPlusManager.getDataKey(AppContext.getContext()))
                .g("key_allow_app_list_2460", packageList)
        }
        finish()
    }

    companion object {
        const val DEFAULT_MODE = 0

    }
}
