/*
 * Wires the four buttons to one click listener class told apart by index: 0 back, 1 report, 2
 * delete, 3 log out. settingsLifecycle runs on the lifecycle scope, so it is cancelled when the
 * activity is destroyed.
 */
package com.mirarex.vpn.account

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras

import account.AccountViewModel2
import account.listener.SettingsClickListener
import account.listener.SettingsFactorySupplier
import account.listener.SettingsStoreSupplier
import account.listener.settingsLifecycle

import com.mirarex.vpn.account.base.AccBaseVBActivity

import databinding.ActivityAccountSettingsBinding

import kotlinx.coroutines.launch

/**
 * Account settings: send a problem report, delete the account (after a confirmation), log out.
 */
class AccountSettingsActivity : AccBaseVBActivity<ActivityAccountSettingsBinding>() {

    /**
     * Store and creation extras come from one supplier class, picked by 0 and 1; the view model is
     * only built on the first read of value.
     */
    val accountViewModel = ViewModelLazy(
        AccountViewModel2::class,
        { SettingsStoreSupplier(this, 0)() as ViewModelStore },
        { SettingsFactorySupplier(this)() as ViewModelProvider.Factory },
        { SettingsStoreSupplier(this, 1)() as CreationExtras }
    )

    override fun inflateBinding(): ActivityAccountSettingsBinding = ActivityAccountSettingsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            backButton.setOnClickListener(SettingsClickListener(this@AccountSettingsActivity, 0))
            reportButton.setOnClickListener(SettingsClickListener(this@AccountSettingsActivity, 1))
            deleteButton.setOnClickListener(SettingsClickListener(this@AccountSettingsActivity, 2))
            logoutButton.setOnClickListener(SettingsClickListener(this@AccountSettingsActivity, 3))
        }
        lifecycleScope.launch { settingsLifecycle(this@AccountSettingsActivity) }
    }
}
