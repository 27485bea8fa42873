/*
 * Screen for choosing between the all-selected routing setting in RouterSettings and a per-app
 * mode, alongside a horizontal strip of app icons. The pending choice lives in proxyEnabled.
 * refreshSelectionUi reloads it in onCreate and onResume, and only confirmSelection persists it.
 * SmartGuideViewModel's apps LiveData feeds the adapter and also supplies the package names saved
 * when the per-app mode is confirmed.
 */
package com.norvitix.vpn.free.proxy.smart

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.RetryClickListener
import com.norvitix.vpn.free.proxy.main.MainActivity
import prefs.RouterSettings
import databinding.ActivitySmartGuideBinding
import util.ToastUtils
import viewmodel.SmartGuideViewModel

class SmartGuideActivity : AppCompatActivity() {
    lateinit var binding: ActivitySmartGuideBinding

    /**
     * The viewModels delegate scopes this to the activity, so it outlives configuration changes.
     */
    private val viewModel: SmartGuideViewModel by viewModels()
    val adapter = SelectAppAdapter(arrayListOf())

    /**
     * Pending choice. It is read from RouterSettings at construction and on each refresh, and written
     * back only in confirmSelection.
     */
    var proxyEnabled = RouterSettings.isAllSelectedSaved()

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivitySmartGuideBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Close and tvAlwaysOther share code 9. The smart and global image/text pairs share 10 and
        // 11, so both views of a pair act alike.
        binding.ivClose.setOnClickListener(RetryClickListener(this, 9))

        binding.tvAlwaysOther.setOnClickListener(RetryClickListener(this, 9))

        binding.ivSmartProxy.setOnClickListener(RetryClickListener(this, 10))

        binding.tvSmartProxy.setOnClickListener(RetryClickListener(this, 10))

        binding.ivGlobalProxy.setOnClickListener(RetryClickListener(this, 11))

        binding.tvGlobalProxy.setOnClickListener(RetryClickListener(this, 11))

        refreshSelectionUi()

        binding.rv.adapter = adapter

        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        binding.rv.itemAnimator = DefaultItemAnimator()

        // Each emission replaces the adapter data wholesale, and observation ends with the
        // activity's lifecycle.
        viewModel.apps.observe(this) { list ->
            adapter.setNewData(list)
        }

        viewModel.loadApps()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the saved flag, discarding any unconfirmed choice held before the pause.
        refreshSelectionUi()

        viewModel.refreshApps()
    }


    fun confirmSelection() {
        // RESULT_OK is set only when the confirmed choice differs from the stored one. The
        // comparison must run before setAllSelected overwrites it.
        if (proxyEnabled != RouterSettings.isAllSelectedSaved()) {
            setResult(Activity.RESULT_OK)
        }

        RouterSettings.setAllSelected(proxyEnabled)

        if (proxyEnabled) {
            // MainActivity is launched only when the from extra equals start. Any other value, or
            // none, just finishes.
            RouterSettings.clearApps()

            if (intent.getStringExtra("from") == "start") {
                MainActivity.launch(this)
            }

            finish()
        } else {
            // If apps has not emitted yet, an empty package list is saved.
            val list = viewModel.apps.value?.map { it.packageName } ?: arrayListOf()

            RouterSettings.saveApps(list)

            RouterSettings.saveApps(list)

            ToastUtils.showToast(this, 2131952932)

            MainActivity.launch(this)

            finish()
        }
    }

    fun refreshSelectionUi() {
        proxyEnabled = RouterSettings.isAllSelectedSaved()

        // false marks the smart check and text, true the global ones. The two branches set exactly
        // opposite states.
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
