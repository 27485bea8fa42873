/*
 * Sets up the one-time code login screen. The back, send, login and resend buttons route to
 * LoginOnetimeClickListener with indices 0 to 3, and edits to the code field go to a
 * TextChangeWatcher with index 1. The activity observes loginResult from its AccountViewModel and
 * runs one lifecycle launcher coroutine in lifecycleScope.
 */
package com.mirarex.vpn.account

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import account.AccountViewModel

import com.mirarex.vpn.account.base.AccBaseVBActivity
import com.ironsource.sdk.controller.a0_2

import account.listener.FunctionObserver
import account.listener.LoginOnetimeClickListener
import account.listener.LoginOnetimeLifecycleLauncher

import watcher.TextChangeWatcher

import databinding.ActivityLoginOnetimeBinding

import kotlinx.coroutines.launch

class AccLoginOnetimeActivity :
    AccBaseVBActivity<ActivityLoginOnetimeBinding>() {

    override fun inflateBinding(): ActivityLoginOnetimeBinding {
        return ActivityLoginOnetimeBinding.inflate(layoutInflater)
    }
    private object StaticValue {
        const val DEFAULT_VALUE = 0
    }

    companion object {
        /** DEFAULT_VALUE as the Java listeners read it. */
        const val defaultValue = 0
    }

    /**
     * Created lazily on first read, which happens in onCreate when loginResult is observed; it is
     * retained across configuration changes.
     */
    val onetimeViewModel by viewModels<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.apply {
            backButton.setOnClickListener(
                LoginOnetimeClickListener(
                    this@AccLoginOnetimeActivity,
                    StaticValue.DEFAULT_VALUE
                )
            )

            // The watcher is called on every edit of the code field, including programmatic text
            // changes.
            otpInput.addTextChangedListener(TextChangeWatcher(this@AccLoginOnetimeActivity, 1))
            sendButton.setOnClickListener(
                LoginOnetimeClickListener(
                    this@AccLoginOnetimeActivity,
                    1
                )
            )
            // Forced visible on each creation, whatever visibility the layout declares.
            loginButton.visibility = View.VISIBLE
            loginButton.setOnClickListener(
                LoginOnetimeClickListener(
                    this@AccLoginOnetimeActivity,
                    2
                )
            )
            // Because the activity is the lifecycle owner, results are delivered only while it is
            // started, and the observer is removed on destroy.
            onetimeViewModel.loginResult.observe(this@AccLoginOnetimeActivity, FunctionObserver(a0_2(this@AccLoginOnetimeActivity, 6), 1))
            resendButton.setOnClickListener(
                LoginOnetimeClickListener(
                    this@AccLoginOnetimeActivity,
                    3
                )
            )
        }

        // This coroutine is cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch { LoginOnetimeLifecycleLauncher(this@AccLoginOnetimeActivity).execute() }
    }


}
