package com.norvitix.vpn.free.proxy.smart

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.RetryClickListener
import com.google.android.material.datepicker.p_2
import com.google.android.material.search.e_2
import com.google.android.material.search.g_2
import com.google.android.material.textfield.c_2
import com.norvitix.vpn.free.proxy.main.MainActivity
import config.DateFormats
import databinding.ActivitySmartGuideBinding
import listener.ContextClickListener
import util.ToastUtils
import viewmodel.SmartGuideViewModel

class SmartGuideActivity : AppCompatActivity() {
    lateinit var binding: ActivitySmartGuideBinding

    private val viewModel: SmartGuideViewModel by viewModels()
    val adapter = SelectAppAdapter(arrayListOf())

    /**
     * Pending choice. It is read from DateFormats at construction and on each refresh, and written
     * back only in confirmSelection.
     */
    var proxyEnabled = DateFormats.isProxyEnabled()

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivitySmartGuideBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.ivClose.setOnClickListener(RetryClickListener(this, 9))

        binding.tvAlwaysOther.setOnClickListener(e_2(this, 6))

        binding.ivSmartProxy.setOnClickListener(c_2(this, 8))

        binding.tvSmartProxy.setOnClickListener(ContextClickListener(this, 8))

        binding.ivGlobalProxy.setOnClickListener(g_2(this, 12))

        binding.tvGlobalProxy.setOnClickListener(p_2(this, 16))

        refreshSelectionUi()

        binding.rv.adapter = adapter

        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        binding.rv.itemAnimator = DefaultItemAnimator()

        viewModel.apps.observe(this) { list ->
            adapter.setNewData(list)
        }

        viewModel.loadApps()
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on resume discards any unconfirmed toggle and resyncs the checkmarks with the
        // stored state.
        refreshSelectionUi()

        viewModel.refreshApps()
    }


    fun confirmSelection() {
        // This compares against the stored value before setProxyEnabled overwrites it. RESULT_OK
        // is set only when the choice actually changed.
        if (proxyEnabled != DateFormats.isProxyEnabled()) {
            setResult(Activity.RESULT_OK)
        }

        DateFormats.setProxyEnabled(proxyEnabled)

        if (proxyEnabled) {
            DateFormats.clearProxyApps()

            // MainActivity is launched here only when opened with from=start. The other branch
            // always launches it.
            if (intent.getStringExtra("from") == "start") {
                MainActivity.start(this)
            }

            finish()
        } else {
            // If the apps list has not loaded yet, an empty package list is saved.
            val list = viewModel.apps.value?.map { it.packageName } ?: arrayListOf()

            DateFormats.setProxyApps(list)

            DateFormats.saveProxyApps(list)

            ToastUtils.showToast(2131952932, this)

            MainActivity.start(this)

            finish()
        }
    }

    fun refreshSelectionUi() {
        proxyEnabled = DateFormats.isProxyEnabled()

        // false selects the smart views and true the global ones, so exactly one check is
        // selected.
        if (!proxyEnabled) {
            binding.tvSmartProxy.isSelected = true
            binding.ivGlobalProxy.isSelected = false
            binding.ivSmartCheck.isSelected = true
            binding.ivGlobalCheck.isSelected = false
        } else {
            binding.tvSmartProxy.isSelected = false
            binding.ivGlobalProxy.isSelected = true
            binding.ivSmartCheck.isSelected = false
            binding.ivGlobalCheck.isSelected = true
        }
    }
}
