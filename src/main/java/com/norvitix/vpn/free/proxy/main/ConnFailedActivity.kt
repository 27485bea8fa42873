/*
 * Shows the screen for a failed connection. It inflates its view binding, fills three tip texts
 * from HTML strings, and routes clicks on nine views to ConnFailedClickListener instances that are
 * told apart by an index. onCreate picks between region-specific and default option layouts and
 * may call showPromo, which fills the promo card from PromoCache. onResume may then reveal a trial
 * offer with a ruble price.
 */
package com.norvitix.vpn.free.proxy.main

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View

import app.dispatch.ActionClickListener
import app.main2.ConnFailedClickListener
import app.promo.PromoCache

import com.bumptech.glide.e
import com.mirarex.vpn.base.BaseActivity

import region.RegionUtils

import databinding.ActivityConnFailedBinding

import io.nekohasekai.sfa.R

import prefs.Prefs

import util.ToastUtils

open class ConnFailedActivity : BaseActivity(2131558452) {
    lateinit var binding: ActivityConnFailedBinding
    /**
     * Left empty because onCreate inflates and sets the layout through view binding.
     */
    final override fun initLayout() {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        showStatusBar = false
        super.onCreate(savedInstanceState)
        binding = ActivityConnFailedBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        binding.tipsText1.setText(
            Html.fromHtml(
                getString(R.string.connection_failed_tips_1)
            )
        )
        // Each view gets its own index, 0 through 8, and that index is all that tells the
        // listeners apart, so keep each view paired with its index.
        binding.tipsText1.setOnClickListener(ConnFailedClickListener(this, 0))

        binding.tipsText2.setText(
            Html.fromHtml(
                getString(R.string.connection_failed_tips_2)
            )
        )
        binding.tipsText2.setOnClickListener(ConnFailedClickListener(this, 1))

        binding.tipsText3.setText(
            Html.fromHtml(
                getString(R.string.connection_failed_tips_3)
            )
        )
        binding.tipsText3.setOnClickListener(ConnFailedClickListener(this, 2))
        binding.actionButton.setOnClickListener(ConnFailedClickListener(this, 3))
        binding.secondOptionButton.setOnClickListener(ConnFailedClickListener(this, 4))
        binding.btnClose.setOnClickListener(ConnFailedClickListener(this, 5))
        binding.firstOptionButton.setOnClickListener(ConnFailedClickListener(this, 6))
        binding.btnUpgrade.setOnClickListener(ConnFailedClickListener(this, 7))
        binding.trialLayout.setOnClickListener(ConnFailedClickListener(this, 8))

        // Three cases: a ruble region with e.v() true shows default options and hides the promo;
        // any other ruble region shows region options and tries the promo; other regions show
        // default options plus the hint icon and try the promo.
        if (RegionUtils.isRubleRegion()) {
            if (e.v()) {
                binding.regionOptionsLayout.setVisibility(View.GONE)
                binding.defaultOptionsLayout.setVisibility(View.VISIBLE)
                binding.promoLayout.setVisibility(View.GONE)
            } else {
                binding.regionOptionsLayout.setVisibility(View.VISIBLE)
                binding.defaultOptionsLayout.setVisibility(View.GONE)
                showPromo()
            }
        } else {
            binding.regionOptionsLayout.setVisibility(View.GONE)
            binding.defaultOptionsLayout.setVisibility(View.VISIBLE)
            binding.hintIcon.setVisibility(View.VISIBLE)

            showPromo()
        }
    }

    final override fun onResume() {
        super.onResume()
        val isRuble = RegionUtils.isRubleRegion()
        if (isRuble) {
            val isVipAni = e.B()
            val accTrial = e.x()
            val isShowVip = e.y()
            // The trial row appears only with a non-null trial and both checks true, priced as
            // priceRubAnd plus " ₽". Nothing here hides it again, so it keeps whatever visibility
            // it already had.
            if (accTrial != null && isVipAni && isShowVip) {
                binding.trialLayout.setVisibility(View.VISIBLE)
                binding.trialPrice.setText(accTrial.priceRubAnd + " ₽")
            }
        }
    }

    fun showPromo() {
        try {
            val promo = PromoCache.promo
            // The card is shown only when a promo is cached and the promo switch is on; otherwise
            // it is hidden.
            if (promo != null && RegionUtils.isPromoEnabled()) {
                binding.promoLayout.setVisibility(View.VISIBLE)
                binding.tvAppName.setText(promo.getTitle())
                binding.promoDesc.setText(promo.getDesc())

                //先取缓存中的地址
                val iconLocal = promo.getIcon()
                val iconKey: String = ToastUtils.cacheKey(iconLocal)
                // Prefers a cached address stored under a key derived from the icon; when none is
                // stored, the empty default makes Glide load the promo's own icon value instead.
                var loadUrl = Prefs.getString(iconKey, "")
                if (TextUtils.isEmpty(loadUrl)) {
                    loadUrl = iconLocal
                }
                com.bumptech.glide.Glide.with(this).load(loadUrl)
                    .into(binding.ivAppIcon)

                binding.promoButton.setText(promo.getBtn())
                binding.promoButton
                    .setOnClickListener(ActionClickListener(5, this, promo))
            } else {
                binding.promoLayout.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val defaultState = 0
    }
}
