/*
 * Shows subscription plans in a list and starts payment for a chosen plan. On create it fills the
 * adapter from cached or bundled plan JSON, then asks PurchaseViewModel to load products. The view
 * model answers through flows: linkFlow opens the payment URL in AccWebViewActivity for a result,
 * messageFlow shows toasts and loadingFlow toggles a loading overlay. The user picks QR or card
 * payment, starting from the stored preference, and selecting a plan sends that type and a plan id
 * as a payment-link request.
 */
package com.mirarex.vpn.account.plan

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import account.PurchaseViewModel
import account.listener.BackPressedAction
import account.plan.ui.PlanAdapter
import app.integration.MultiCallback
import com.bumptech.glide.d_2
import com.mirarex.vpn.account.R
import com.mirarex.vpn.account.base.AccBaseVBActivity
import com.mirarex.vpn.account.response.AccPlanBean
import com.mirarex.vpn.tls.TlsPlusManager
import databinding.ActivityAccChoosePlanBinding
import json.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prefs.Prefs
import util.AppContext
import util.FileUtils

class AccChoosePlanActivity : AccBaseVBActivity<ActivityAccChoosePlanBinding>() {

    override fun inflateBinding() = ActivityAccChoosePlanBinding.inflate(layoutInflater)

    val viewModel: PurchaseViewModel by viewModels()

    lateinit var mAdapter: PlanAdapter
    /**
     * Payment type sent with the link request: 44 while QR is selected and 36 for card.
     * updatePaymentSelection mirrors it on the two buttons.
     */
    var paymentType: Int = 44
    var startFrom: String = ""

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this, 20))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener { finish() }
        binding.refresh.setOnClickListener { viewModel.loadProducts() }
        startFrom = intent.getStringExtra("key_start_from") ?: "others"
        binding.baseTitle.text = getString(R.string.choose_plan, getString(R.string.app_name))

        onBackPressedDispatcher.addCallback(this, BackPressedAction(true, 1))

        mAdapter = PlanAdapter(this, viewModel)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@AccChoosePlanActivity)
            itemAnimator = DefaultItemAnimator()
            adapter = mAdapter
        }
        mAdapter.listener = object : PlanAdapter.Listener {
            override fun onSelect(sku: String) {
                this@AccChoosePlanActivity.createLink()
            }
        }
        // Cached plans first, otherwise the bundled "pps" data
        val plans: List<AccPlanBean>? = try {
            // A stored empty string counts as no cache. Any read, decode or parse error yields
            // null, and the list then stays as it was.
            var json = Prefs.getString("key_plans", "")
            if (json.isEmpty()) {
                json = TlsPlusManager.decode(AppContext.getApp(), FileUtils.readAsset("pps", AppContext.getApp()))
            }
            JsonParser.parseList(AccPlanBean::class.java, json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (plans != null) {
            mAdapter.plans.run {
                clear()
                addAll(plans)
            }
            mAdapter.notifyDataSetChanged()
        }

        // These collectors stop with the activity's lifecycle. Each emitted URL opens the web view
        // through resultLauncher, so its result goes to the MultiCallback registered above.
        lifecycleScope.launch {
            viewModel.linkFlow.collect { url ->
                resultLauncher.launch(
                    Intent(this@AccChoosePlanActivity, AccWebViewActivity::class.java).putExtra("key_url", url)
                )
            }
        }
        lifecycleScope.launch {
            viewModel.messageFlow.collect { message ->
                Toast.makeText(this@AccChoosePlanActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
        d_2.v("enter_plan_page")
        viewModel.loadProducts()

        // The loading collector runs in its own main-thread scope, not lifecycleScope, so it is
        // kept in coroutineLauncher and cancelled in onDestroy.
        coroutineLauncher = CoroutineScope(Dispatchers.Main).launch {
            viewModel.loadingFlow.collect { loading -> binding.loadingLayout.isVisible = loading }
        }
        // With no stored preference the default is "qr", so QR (44) is selected. Any other stored
        // value selects card (36).
        val prefer = Prefs.getString("key_prefer_payment", "qr")
        paymentType = if (prefer == "qr") 44 else 36
        updatePaymentSelection()
        binding.qrType.setOnClickListener { paymentType = 44; updatePaymentSelection() }
        binding.cardType.setOnClickListener { paymentType = 36; updatePaymentSelection() }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineLauncher?.cancel()
    }

    /**
     * The plan id does not come from the tapped row. It starts as "subs.month1" and takes the sku
     * of every plan with promotion 1, so the last promoted plan wins. For example, plans [a:0,
     * b:1, c:1] give "c".
     */
    fun createLink() {
        var planId = "subs.month1"
        mAdapter.plans.forEach { if (it.promotion == 1) planId = it.sku }
        d_2.v("create_link")
        viewModel.createPaymentLink(paymentType, planId)
    }

    var coroutineLauncher: Job? = null

    fun updatePaymentSelection() {
        if (paymentType == 44) {
            binding.qrType.isSelected = true
            binding.cardType.isSelected = false
        } else {
            binding.qrType.isSelected = false
            binding.cardType.isSelected = true
        }
    }

}
