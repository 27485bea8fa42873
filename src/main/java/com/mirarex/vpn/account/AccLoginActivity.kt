/*
 * Shows a login screen whose Google, one-time and terms buttons map to LoginClickListener indices
 * 0, 1 and 2. onCreate starts three starter coroutines in lifecycleScope and may trigger login
 * automatically. It also asks the PurchaseViewModel to load products. startGoogleSignIn builds a
 * Google sign-in intent that requests the email and launches it through signInLauncher, and
 * AdCallback receives the result. If any step throws, the error is logged and onSignInFailed hides
 * the loading layout.
 */
package com.mirarex.vpn.account

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import account.GoogleSignInViewModel
import account.PurchaseViewModel

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.mirarex.vpn.account.base.AccBaseVBActivity

import callback.AdCallback

import listener.AccLoginEventStarter
import listener.AccLoginResultStarter
import account.listener.AccLoginStateStarter
import account.listener.LoginClickListener
import account.listener.LoginRunnable

import util.ExceptionUtils

import app.report.ReportUtils

import databinding.ActivityAccLoginBinding

import kotlinx.coroutines.launch

class AccLoginActivity :
    AccBaseVBActivity<ActivityAccLoginBinding>() {

    override fun inflateBinding(): ActivityAccLoginBinding {
        return ActivityAccLoginBinding.inflate(layoutInflater)
    }
    private object StaticValue {
        const val DEFAULT_VALUE = 0
    }

    companion object {
        /** DEFAULT_VALUE as the Java listeners read it. */
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.apply {
            googleLoginButton.setOnClickListener(LoginClickListener(this@AccLoginActivity, StaticValue.DEFAULT_VALUE))
            onetimeLoginButton.setOnClickListener(LoginClickListener(this@AccLoginActivity, 1))
            termsButton.setOnClickListener(LoginClickListener(this@AccLoginActivity, 2))
        }
        lifecycleScope.launch { AccLoginStateStarter(this@AccLoginActivity).execute() }
        lifecycleScope.launch { AccLoginEventStarter(this@AccLoginActivity).execute() }
        lifecycleScope.launch { AccLoginResultStarter(this@AccLoginActivity).execute() }

        // Defaults to true, so auto-login happens unless the caller explicitly passes false.
        val isAutoLogin = intent.getBooleanExtra("key_auto_login", true)
        if (isAutoLogin) {
            // Posting delays the runnable until after onCreate finishes, once the listeners and
            // starters are in place.
            binding!!.onetimeLoginButton.post(LoginRunnable(this, 0))
        }

        authViewModel.loadProducts()
    }

    /**
     * Holds the Lazy holder itself; the GoogleSignInViewModel is created only when its value is
     * first read.
     */
    val loginViewModel = viewModels<GoogleSignInViewModel>()

    val authViewModel by viewModels<PurchaseViewModel>()

    /**
     * registerForActivityResult must run before the activity is started, and a property
     * initializer meets that requirement.
     */
    val signInLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AdCallback(this, 22)
        )

    /**
     * Shared failure path that logs a line and hides the loading overlay; binding must still
     * exist.
     */
    fun onSignInFailed() {
        ReportUtils.writeLog("acc sign in handle fail")

        binding!!.loadingLayout.visibility = View.GONE
    }

    fun startGoogleSignIn() {

        // LoginRunnable index 1 is scheduled 300 ms ahead before the try, so it runs even if
        // building or launching the intent fails.
        handler.postDelayed(LoginRunnable(this, 1), 300)

        try {
            // DEFAULT_SIGN_IN plus requestEmail makes the returned account include the user's
            // email.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            val googleSignInClient = GoogleSignIn.getClient(this, gso)
            googleSignInClient.signInIntent.let {
                signInLauncher.launch(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ReportUtils.writeLog("acc handle sign exp = " + ExceptionUtils.getStackTraceString(e))

            onSignInFailed()
        }
    }



}
