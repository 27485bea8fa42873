/*
 * Runs an email code-verification screen. onCreate sends the verify, resend and change-email
 * buttons and the code input to listener objects. Each listener gets this activity and an integer
 * that selects the action. The screen shows the address from the "key_email" extra and observes
 * the CodeViewModel loading and error LiveData. Four launcher coroutines run in lifecycleScope,
 * and a countdown stored on the view model is replaced on every creation. onResume posts a
 * runnable to the code input.
 */
package com.mirarex.vpn.account

import android.graphics.Paint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import account.AccountViewModel
import account.CodeViewModel
import account.SecondsCountdown

import com.mirarex.vpn.account.base.AccBaseVBActivity

import account.listener.EmailVerifyClickListener
import account.listener.EmailVerifyConsumer
import account.listener.EmailVerifyFlowLauncher
import account.listener.EmailVerifyHelper
import account.listener.EmailVerifyLifecycleLauncher
import account.listener.EmailVerifyStateLauncher
import account.listener.EmailVerifyStateLauncher2
import account.listener.FunctionObserver

import app.dispatch2.GlobalActionRunnable

import databinding.ActivityEmailVerifyBinding

import kotlinx.coroutines.launch

class AccEmailVerifyActivity :
    AccBaseVBActivity<ActivityEmailVerifyBinding>() {

    override fun inflateBinding(): ActivityEmailVerifyBinding {
        return ActivityEmailVerifyBinding.inflate(layoutInflater)
    }
    private object StaticValue {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to the activity, so it survives recreation; a countdown stored on it can therefore
     * still be running when onCreate runs again.
     */
    val emailViewModel by viewModels<CodeViewModel>()

    @JvmField
    val oneTimeViewModel = viewModels<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.apply {
            // Index 0 picks the verify action; the resend and change-email buttons reuse the same
            // listener class with 1 and 2.
            verifyButton.setOnClickListener(EmailVerifyClickListener(this@AccEmailVerifyActivity, StaticValue.DEFAULT_VALUE))
            codeInput.setOnInputListener(EmailVerifyHelper(this@AccEmailVerifyActivity))
            // OR keeps the existing paint flags and only adds the underline bit.
            resendText.paintFlags = resendText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            resendText.setOnClickListener(EmailVerifyClickListener(this@AccEmailVerifyActivity,1))

            val email = intent.getStringExtra("key_email")
            emailText.text = email
            // Consumer index 0 handles the loading stream; the error stream below uses index 1
            // with the same observer wrapper.
            emailViewModel.loading.observe(this@AccEmailVerifyActivity, FunctionObserver(EmailVerifyConsumer(this@AccEmailVerifyActivity, StaticValue.DEFAULT_VALUE), 0))

            changeEmailButton.setOnClickListener(EmailVerifyClickListener(this@AccEmailVerifyActivity, 2))
        }
        // Each coroutine belongs to lifecycleScope, so all four are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { EmailVerifyLifecycleLauncher(this@AccEmailVerifyActivity).execute() }
        lifecycleScope.launch { EmailVerifyStateLauncher(this@AccEmailVerifyActivity).execute() }
        lifecycleScope.launch { EmailVerifyStateLauncher2(this@AccEmailVerifyActivity).execute() }
        lifecycleScope.launch { EmailVerifyFlowLauncher(this@AccEmailVerifyActivity).execute() }

        emailViewModel.error.observe(this, FunctionObserver(EmailVerifyConsumer(this, 1), 0))

        // Restart the one-minute countdown, replacing any running one
        val viewModel = emailViewModel
        viewModel.countdownTimer?.cancel()
        // The new timer is stored before start(), so the next onCreate can find and cancel it; 60L
        // * 1000 gives 60000 ms.
        SecondsCountdown(viewModel, 60L * 1000).also { viewModel.countdownTimer = it }.start()
    }

    override fun onResume() {
        super.onResume()
        // The runnable goes into the view's message queue, so it runs on the UI thread after the
        // current resume work.
        binding!!.codeInput.post(GlobalActionRunnable(this, 12))
    }

    companion object {
        /** DEFAULT_VALUE as the Java listeners read it. */
        const val defaultValue = 0
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun hideProgress(accEmailVerifyActivity: AccEmailVerifyActivity) {
            accEmailVerifyActivity.binding!!.loadingLayout.visibility = 8
        }
    }



}
