/*
 * Offers a paid trial read from the stored trial JSON, showing its price in roubles on the buy
 * button and its hours in a disclaimer. The update and cancel buttons go to TrialClickListener.
 * PurchaseViewModel's flows open payment links in AccWebViewActivity, show toasts and toggle a
 * loading overlay while products load.
 */
package com.mirarex.vpn.account.plan

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import account.PurchaseViewModel
import account.listener.BackPressedAction
import app.web.TrialClickListener
import com.bumptech.glide.d_2
import com.mirarex.vpn.account.R
import com.mirarex.vpn.account.base.AccBaseVBActivity
import com.mirarex.vpn.account.response.AccTrial
import databinding.ActivityAccStartTrialBinding
import json.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prefs.Prefs

class AccStartTrialActivity : AccBaseVBActivity<ActivityAccStartTrialBinding>() {

    override fun inflateBinding() = ActivityAccStartTrialBinding.inflate(layoutInflater)

    val viewModel: PurchaseViewModel by viewModels()
    val paymentType: Int = 44

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.updatePlan.setOnClickListener(TrialClickListener(this, 0))
        binding.cancel.setOnClickListener(TrialClickListener(this, 1))
        // If no trial is stored or parsing fails, onCreate returns here. The back callback, the
        // collectors and the product load below are then never set up.
        val trial = try {
            val json = Prefs.getString("key_trial", "")
            if (json.isNotEmpty()) JsonParser.fromJson(AccTrial::class.java, json) else null
        } catch (e: Exception) { e.printStackTrace(); null } ?: run { return }
        binding.buy.text = trial.priceRubAnd + " ₽"
        binding.disclaimer.text = getString(R.string.disclaimer, trial.hours, trial.priceRubAnd + " ₽")

        onBackPressedDispatcher.addCallback(this, BackPressedAction(true, 2))

        // The link opens with plain startActivity, so, unlike the plan list screen, no result
        // comes back to this activity.
        lifecycleScope.launch {
            viewModel.linkFlow.collect { url ->
                startActivity(
                    Intent(this@AccStartTrialActivity, AccWebViewActivity::class.java).putExtra("key_url", url)
                )
            }
        }
        lifecycleScope.launch {
            viewModel.messageFlow.collect { message ->
                Toast.makeText(this@AccStartTrialActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
        d_2.w("enter_plan_page_trial")
        viewModel.loadProducts()
        // Kept in coroutineLauncher because this main-dispatcher scope is not tied to the
        // lifecycle, so onDestroy has to cancel it.
        coroutineLauncher = CoroutineScope(Dispatchers.Main).launch {
            viewModel.loadingFlow.collect { loading -> binding.loadingLayout.isVisible = loading }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // coroutineLauncher is still null when onCreate returned early, which the safe call
        // handles.
        coroutineLauncher?.cancel()
    }

    var coroutineLauncher: Job? = null

    companion object {
        // Values the click listener and the login collector read.
        const val DEFAULT_INT3 = 0
        const val defaultValue = 0
    }
}
