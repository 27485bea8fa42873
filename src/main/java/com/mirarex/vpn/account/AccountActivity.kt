/*
 * Builds the account page from a binding inflated by the base class and wires every button to one
 * click listener class, told apart by an index from 0 to 6. Data reaches the page two ways:
 * refreshViews copies stored values into the text views, and the devices LiveData redraws the
 * device list. Three coroutines on the lifecycle scope run alongside and end with the activity.
 */
package com.mirarex.vpn.account

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope

import account.AccountViewModel2
import account.loadPlans
import account.listener.AccountClickListener
import account.listener.AccountDialogLauncher
import account.listener.AccountFlowLauncher
import account.listener.AccountStoreProvider
import account.listener.AccountStoreProviderAlt
import account.listener.AccountViewModelFactory

import com.bumptech.glide.e
import com.mirarex.vpn.account.base.AccBaseVBActivity
import com.mirarex.vpn.account.response.AccDeviceResponse

import databinding.ActivityAccountBinding

import kotlinx.coroutines.launch

import prefs.Prefs

/**
 * Account page of a signed-in user: the e-mail and user id (copyable), the plan, the devices
 * signed in to the account, and the way to plans, support and the account settings. Pulling down
 * refreshes the account from the server (login_token).
 */
class AccountActivity : AccBaseVBActivity<ActivityAccountBinding>() {

    companion object {
        const val REQUEST_CODE = 1001
    }

    /**
     * The store, factory and creation extras come from three supplier objects built on this
     * activity, and they are only invoked when the view model is first read.
     */
    val userViewModel by ViewModelLazy(
        AccountViewModel2::class,
        { AccountStoreProvider(this)() },
        { AccountViewModelFactory(this)() },
        { AccountStoreProviderAlt(this)() }
    )

    /** Each dialog shows at most once per page. */
    var subscribeDialogShown = false
    var renewDialogShown = false

    override fun inflateBinding(): ActivityAccountBinding = ActivityAccountBinding.inflate(layoutInflater)

    fun getViewBinding(): ActivityAccountBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            backButton.setOnClickListener(AccountClickListener(this@AccountActivity, 0))
            telegramButton.setOnClickListener(AccountClickListener(this@AccountActivity, 1))
            supportButton.setOnClickListener(AccountClickListener(this@AccountActivity, 2))
            settingsButton.setOnClickListener(AccountClickListener(this@AccountActivity, 3))
            copyEmailButton.setOnClickListener(AccountClickListener(this@AccountActivity, 4))
            copyUserIdButton.setOnClickListener(AccountClickListener(this@AccountActivity, 5))
            upgradeButton.setOnClickListener(AccountClickListener(this@AccountActivity, 6))
            // A pull passes true to refreshPremium, as the first load at the end of onCreate does.
            swipeRefreshLayout.setOnRefreshListener { userViewModel.refreshPremium(true) }
        }
        // observe ties delivery to this activity's lifecycle, so the list is only redrawn while
        // the page is at least started.
        userViewModel.devices.observe(this) { showDevices(it) }
        lifecycleScope.launch { AccountFlowLauncher(this@AccountActivity).launch() }
        lifecycleScope.launch { AccountDialogLauncher(this@AccountActivity).launch() }
        lifecycleScope.launch { loadPlans(userViewModel) }
        refreshViews()
        // The spinner is set by hand because setting isRefreshing does not fire the refresh
        // listener, so the refresh itself is started on the next line.
        binding.swipeRefreshLayout.isRefreshing = true
        userViewModel.refreshPremium(true)
    }

    override fun onResume() {
        super.onResume()
        // Signed out meanwhile (log out or account deleted in the settings): nothing to show.
        if (!e.y()) finish()
    }

    fun refreshViews() {
        // Missing values fall back to defaults, e.g. counts never stored give the devices title
        // formatted with 0 and 5.
        binding.emailText.text = Prefs.getString("username", "")
        binding.userIdText.text = e.getUserId()
        binding.planText.text = if (e.v()) getString(R.string.acc_plan_premium, e.u()) else getString(R.string.acc_plan_free)
        binding.devicesTitle.text = getString(
            R.string.acc_devices, Prefs.getInt("key_device_count", 0), Prefs.getInt("key_device_limit", 5)
        )
    }

    private fun showDevices(devices: List<*>?) {
        // The rows are cleared first so each emission replaces them rather than adding to them; a
        // null list leaves it empty and other item types are skipped.
        binding.deviceList.removeAllViews()
        devices?.filterIsInstance<AccDeviceResponse>()?.forEach { device ->
            val line = TextView(this)
            line.setTextColor(getColor(R.color.text_primary))
            // Null or empty parts are dropped before joining, so a device with only a model and id
            // shows "Pixel 7 · abc123" with no stray separators.
            line.text = listOf(device.brand, device.model, device.deviceId).filter { !it.isNullOrEmpty() }.joinToString(" · ")
            binding.deviceList.addView(line)
        }
    }
}
