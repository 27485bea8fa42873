/*
 * Shows an in-house promotion as a native ad. It picks one of several layouts from the ad_size
 * attribute and fills the image, icon, title, body and call-to-action from a random entry of
 * ServerList.promotionList. refreshAd runs on every attach to a window and hides the view unless
 * ads are enabled, the list is non-empty and the device country is in a remotely configured list.
 * A new promotion is chosen only on the first show or after 30 elapsed units, and each successful
 * binding records a per-promotion impression in Prefs. onAdClick opens the promotion's clickTrack
 * url and hides the view.
 */
package com.mirarex.vpn.ads.self

import app.ads.cache.AdCacheManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.mirarex.vpn.ads.R
import com.ironsource.mediationsdk.a0_2
import util.AppContext
import util.ToastUtils
import utils.TimeUtils
import coroutine.CoroutineLauncher
import prefs.Prefs
import app.config.RemoteConfig
import data.ScopedTask
import dispatcher.IoDispatcher
import promotion.AdClickListener
import promotion.ServerList
import region.RegionUtils
import java.util.Random
import kotlin.math.abs

open class SelfNativeAdView : FrameLayout {
    /**
     * Stays null until refreshAd picks a promotion; onAdClick and recordImpression dereference it
     * with !!, so they need a prior successful pick.
     */
    private var promotion: PromotionBean? = null
    /**
     * -1 marks that nothing has been shown yet and forces a new pick on the next refresh.
     */
    private var lastShowTime = -1L
    private var adSize = DEFAULT_AD_SIZE

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initView(context, attrs)
    }

    @StringRes
    private fun getCTATextResId(): Int {
        // nextInt() can be negative, so the remainder ranges from -3 to 3, and the negative values
        // take the else branch.
        return when (Random().nextInt() % 4) {
            0 -> R.string.ad_cta_download
            1 -> R.string.ad_cta_download_now
            2 -> R.string.ad_cta_install
            3 -> R.string.ad_cta_install_now
            else -> R.string.ad_cta_download
        }
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfNativeAdView)
            adSize = typedArray.getInt(R.styleable.SelfNativeAdView_ad_size, DEFAULT_AD_SIZE)
            typedArray.recycle()
        }
        // adSize 1, 2 and 21 select the medium, small-CTA and smaller layouts; 0 or any other
        // value keeps the big-CTA layout.
        var layoutResId = R.layout.ad_self_native_big_cta_layout
        when (adSize) {
            1 -> layoutResId =
                R.layout.ad_self_native_medium_layout

            2 -> layoutResId =
                R.layout.ad_self_native_small_cta_layout

            21 -> layoutResId =
                R.layout.ad_self_native_smaller_layout
        }
        LayoutInflater.from(context).inflate(layoutResId, this)

        // The result is used without a null check, so the inflated layout must contain this id.
        findViewById<CardView>(R.id.ad_native_container)
            .setCardBackgroundColor(AdCacheManager.getInstance().blockBgColor)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach refreshes the ad, but the 30-unit window in refreshAd keeps the current
        // promotion if it was picked recently.
        refreshAd()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun onAdClick() {
        // Only ActivityNotFoundException is caught, and in that case the view stays visible; a
        // null promotion or clickTrack throws out of the method.
        try {
            val url = promotion!!.clickTrack!!
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            visibility = GONE
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun recordImpression() {
        val id = promotion!!.id
        // Keys are per promotion id; for example, id 42 uses prefix_ads_show_count_42 and
        // prefix_ads_show_ms_42.
        val key = "prefix_ads_show_count_" + id
        var showCount = Prefs.getInt(key, 0)
        val key2 = "prefix_ads_show_ms_" + id
        val startTimeMs = Prefs.getLong(key2, 0L)

        if (startTimeMs > 0) {
            // Once 24 or more units have passed since the stored time, the count restarts before
            // this impression is added. The stored time is rewritten on every call, so the gap is
            // measured from the previous impression.
            val tmpHours = TimeUtils.elapsedSince(3600000, startTimeMs)
            if (tmpHours >= 24) {
                showCount = 0
            }
        }
        showCount += 1
        Prefs.putInt(key, showCount)
        Prefs.putLong(key2, System.currentTimeMillis())
    }

    // Prefers a locally cached copy of the image when one is recorded for the url
    private fun getCacheUrl(url: String): String {
        val cachedUrl = Prefs.getString(ToastUtils.hash(url), "")
        // Falls back to the given url when nothing non-empty is stored under the hashed key.
        return if (!TextUtils.isEmpty(cachedUrl)) cachedUrl else url
    }

    fun refreshAd() {
        if (isInEditMode) {
            return
        }

        if (!AdCacheManager.isAdShowEnabled()) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        // region check
        val map = ServerList.promotionList
        // An empty promotion list leaves this false, so the view is hidden below.
        var isDomesticRegion = false
        if (map.isNotEmpty()) {
            val country = RegionUtils.getCountry()
            isDomesticRegion = try {
                val placementIds = try {
                    // The split does not trim, so a configured value of RU, IR yields " IR", which
                    // never equals IR. A failed config read uses the built-in list instead.
                    RemoteConfig.getInstance().getString("promo_enable_country_list").split(",")
                } catch (e: Exception) {
                    e.printStackTrace()
                    "RU,IR".split(",")
                }
                placementIds.contains(country)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        if (!isDomesticRegion) {
            visibility = GONE
            return
        }
        // end region check

        visibility = VISIBLE

        val now = System.currentTimeMillis()
        val diffUnit =
            abs(TimeUtils.elapsedUnits(lastShowTime, now, 1000))

        // Between picks, nothing below runs, so the views keep their earlier content and no
        // impression is counted.
        if (lastShowTime == -1L || diffUnit >= 30) {
            // Stays -1 when no promotion is found, so the next refresh retries immediately.
            lastShowTime = -1L
            promotion = if (map.isNotEmpty()) {
                // Shuffles a new list so the shared promotion list keeps its order.
                val list = map.toMutableList()
                list.shuffle()
                list.firstOrNull()
            } else null

            if (promotion == null) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                lastShowTime = System.currentTimeMillis()

                try {
                    /// big image
                    val adNativeMediaView =
                        findViewById<AppCompatImageView>(R.id.ad_native_media_view)
                    // A null image, icon or text field, or a missing view, throws here; the catch
                    // below hides the view, and lastShowTime is already set.
                    Glide.with(this)
                        .load(getCacheUrl(promotion!!.bigImage!!))
                        .into(adNativeMediaView)
                    adNativeMediaView.setOnClickListener(AdClickListener(this, 0))
                    // The small-CTA size still loads the big image but hides it.
                    if (adSize == 2) {
                        adNativeMediaView.visibility = GONE
                    }

                    /// icon
                    val adNativeIcon = findViewById<AppCompatImageView>(R.id.ad_native_icon)
                    Glide.with(this).load(getCacheUrl(promotion!!.icon!!)).into(adNativeIcon)
                    adNativeIcon.setOnClickListener(AdClickListener(this, 1))

                    /// title
                    val adNativeTitle = findViewById<AppCompatTextView>(R.id.ad_native_title)
                    adNativeTitle.text = promotion!!.title
                    adNativeTitle.setOnClickListener(AdClickListener(this, 2))

                    /// body
                    val adNativeBody = findViewById<AppCompatTextView>(R.id.ad_native_body)
                    adNativeBody.text = promotion!!.desc
                    adNativeBody.setOnClickListener(AdClickListener(this, 3))

                    // A startCount of zero selects the ad_color_* pair; any other value selects
                    // the ad_dark_color_* pair.
                    if (AdCacheManager.getInstance().startCount == 0) {
                        adNativeTitle.setTextColor(
                            ContextCompat.getColor(
                                AppContext.getAppContext(),
                                R.color.ad_color_title,
                            ),
                        )
                        adNativeBody.setTextColor(
                            ContextCompat.getColor(
                                AppContext.getAppContext(),
                                R.color.ad_color_subtitle,
                            ),
                        )
                    } else {
                        adNativeTitle.setTextColor(
                            ContextCompat.getColor(
                                AppContext.getAppContext(),
                                R.color.ad_dark_color_title,
                            ),
                        )
                        adNativeBody.setTextColor(
                            ContextCompat.getColor(
                                AppContext.getAppContext(),
                                R.color.ad_dark_color_subtitle,
                            ),
                        )
                    }

                    /// cta button
                    val cta = findViewById<AppCompatButton>(R.id.ad_native_call_to_action)
                    // The CTA text is picked anew on each new selection.
                    cta.setText(getCTATextResId())
                    cta.setOnClickListener(AdClickListener(this, 4))

                    // Reached only when every binding above succeeded.
                    recordImpression()
                } catch (e: Exception) {
                    e.printStackTrace()
                    visibility = GONE
                }

                // start the follow-up task in a new coroutine scope
                CoroutineLauncher.launch(
                    CoroutineLauncher.createScope(IoDispatcher.dispatcher),
                    null,
                    ScopedTask(a0_2(7), null),
                    3,
                )
            }
        }
    }

    companion object {
        /**
         * Matches none of the size cases in initView, so it selects the big-CTA layout.
         */
        const val DEFAULT_AD_SIZE = 0
    }
}
