/*
 * Runs a one-shot Google sign-in tied to the activity lifecycle. Three coroutines started in
 * onCreate run for the life of the activity, the first onResume starts the sign-in task once, and
 * the Google result comes back through resultLauncher. That callback hands the id token, e-mail
 * and display name to the view model. Any exception while reading the result goes to
 * onSignInFailed, which logs and then runs the same finish task as onSignInSuccess.
 */
package com.mirarex.vpn.account

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras

import account.GoogleSignInViewModel
import account.listener.AccountConnectingFinishTask
import account.listener.AccountConnectingTask
import account.listener.ConnectingErrorCodeStarter
import account.listener.ConnectingFactorySupplier
import account.listener.ConnectingRegisterResultStarter
import account.listener.ConnectingStateStarter
import account.listener.ConnectingStoreSupplier

import app.report.ReportUtils

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.mirarex.vpn.account.base.AccBaseVBActivity

import databinding.ActivityAccountConnectingBinding

import kotlinx.coroutines.launch

/**
 * Auto sign-in with Google: the last signed-in Google account, else the Google sign-in screen;
 * its id token is checked by the server (verify_gg_signin). Success or failure, it goes home.
 */
class AccountConnectingActivity : AccBaseVBActivity<ActivityAccountConnectingBinding>() {

    companion object {
        const val REQUEST_CODE = 1002
    }

    /**
     * Only the value read in the result callback creates the view model, from a store and extras
     * picked by index 0 and 1 of one supplier class.
     */
    val accountViewModel = ViewModelLazy(
        GoogleSignInViewModel::class,
        { ConnectingStoreSupplier(this, 0)() as ViewModelStore },
        { ConnectingFactorySupplier(this)() as ViewModelProvider.Factory },
        { ConnectingStoreSupplier(this, 1)() as CreationExtras }
    )

    /**
     * Read on each access rather than cached, so it follows every pause and resume.
     */
    val isForeground: Boolean
        get() = resumed

    /**
     * Keeps the sign-in from starting again on later resumes, e.g. when the sign-in screen returns
     * and this activity resumes a second time.
     */
    private var signInStarted = false

    /**
     * registerForActivityResult must be called before the activity is started, which a property
     * initializer satisfies.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            // result throws when the sign-in task failed or was cancelled, so the catch below
            // sends those cases to onSignInFailed.
            val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).result
            accountViewModel.value.verifyGoogleSignIn(account.idToken, account.email, account.displayName)
        } catch (e: Exception) {
            ReportUtils.writeLog("acc connecting sign in exp = ${e.message}")
            onSignInFailed()
        }
    }

    override fun inflateBinding(): ActivityAccountConnectingBinding = ActivityAccountConnectingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { ConnectingStateStarter(this@AccountConnectingActivity).invoke() }
        lifecycleScope.launch { ConnectingRegisterResultStarter(this@AccountConnectingActivity).invoke() }
        lifecycleScope.launch { ConnectingErrorCodeStarter(this@AccountConnectingActivity).invoke() }
    }

    override fun onResume() {
        super.onResume()
        // isForeground holds from here on, which the sign-in start needs.
        if (!signInStarted) {
            signInStarted = true
            AccountConnectingTask(this).run()
        }
    }

    fun onSignInSuccess() {
        AccountConnectingFinishTask(this).run()
    }

    fun onSignInFailed() {
        ReportUtils.writeLog("acc connecting sign in fail")
        AccountConnectingFinishTask(this).run()
    }
}
