/*
 * Holds one Yandex native ad and renders it either full-screen or inside a caller's container.
 * loadAd starts a NativeAdLoader whose listener is a Dispatcher. showAd hands the placement to
 * NativeIntAd, while show(adContainer) removes this ad from the cache and fills the container with
 * either a custom layout bound through NativeAdViewBinder or the SDK's NativeBannerView template,
 * chosen by adConfig.nativeStyle.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import app.callback2.Dispatcher
import com.mirarex.vpn.ads.R
import com.mirarex.vpn.ads.nativeads.full.NativeIntAd
import com.mirarex.vpn.ads.view.YandexNativeRaingView
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import util.AppContext
import logging.AdLogger

class YandexNativeAd(placement: String, config: AdUnitIds) : AdController(placement, config) {
    var nativeAd: NativeAd? = null

    override fun onDestroy() {

    }

    /**
     * Validity rests on loaded and an age under 1,800,000 ms (30 minutes) alone; nativeAd itself
     * is not inspected.
     */
    override fun isValid(): Boolean = System.currentTimeMillis() - loadTime < 3_600_000L / 2 && loaded
    /**
     * Any exception while reading the assets reports no image rather than propagating.
     */
    override fun hasImage(): Boolean {
        return try {
            nativeAd?.adAssets?.image != null
        } catch (e: Exception) {
            e.printStackTrace(); false
        }
    }

    /**
     * This path only launches NativeIntAd with the placement and unit ID; it does not log, touch
     * the cache or use nativeAd.
     */
    override fun showAd(activity: Activity): Boolean {
        if (isValid()) {
            NativeIntAd.start(activity, adPlace, adConfig.adPlaceID)

            return true
        }
        notifyError(-600, null); return false
    }

    override fun show(adContainer: ViewGroup) {
        AdLogger.log(NavLabels.labelFor(adPlace), "${describe("Show")}, remove cache")
        AdCacheManager.getInstance().removeDuplicateAds(this)
        // Style 1 uses the custom layout; every other value, including 0, takes the template
        // branch.
        if (adConfig.nativeStyle == 1) {
            val ctx = AppContext.getContext()
            // Inflated with attachToRoot false so the view is added only after the container has
            // been cleared.
            val view =
                LayoutInflater.from(ctx).inflate(R.layout.ad_yandex_native_full_layout, adContainer, false)

            // adView is force-unwrapped when the binder is built, so the layout must contain
            // nativeads_ad_view or show throws.
            val adView = view.findViewById<NativeAdView>(R.id.nativeads_ad_view)

            // ─── ASSET CONTENT VIEWS ─────────────────────────────────────────────

            val disclaimerView =
                view.findViewById<AppCompatTextView>(R.id.nativeads_disclaimer)

            val ageRestrictionsView =
                view.findViewById<AppCompatTextView>(R.id.nativeads_age_restrictions)

            val descriptionView =
                view.findViewById<AppCompatTextView>(R.id.nativeads_description)

            val callToActionView =
                view.findViewById<AppCompatTextView>(R.id.nativeads_call_to_action)

            val domainView =
                view.findViewById<AppCompatTextView>(R.id.nativeads_domain)

            val faviconView =
                view.findViewById<AppCompatImageView>(R.id.nativeads_favicon)

            val feedbackView =
                view.findViewById<AppCompatImageView>(R.id.nativeads_feedback)

            val iconView =
                view.findViewById<AppCompatImageView>(R.id.nativeads_icon)

            val mediaView =
                view.findViewById<MediaView>(R.id.nativeads_media_view)

            val priceView =
                view.findViewById<AppCompatTextView>(R.id.nativeads_price)

            val reviewCountView =
                view.findViewById<AppCompatTextView>(R.id.nativeads_review_count)

            val ageSponsorView =
                view.findViewById<AppCompatTextView>(R.id.nativeads_age_sponsor)

            val titleView =
                view.findViewById<AppCompatTextView>(R.id.nativeads_title)

            val ratingView =
                view.findViewById<YandexNativeRaingView>(R.id.nativeads_rating_view)


            // Bind assets to NativeAdViewBinder
            val binder = NativeAdViewBinder.Builder(adView!!)
                // Set AgeView
                .setAgeView(ageRestrictionsView)
                // Set BodyView
                .setBodyView(descriptionView)
                // Set CallToActionView
                .setCallToActionView(callToActionView)
                // Set DomainView
                .setDomainView(domainView)
                // Set FaviconView
                .setFaviconView(faviconView)
                // Set FeedbackView
                .setFeedbackView(feedbackView)
                // Set IconView
                .setIconView(iconView)
                // Set MediaView
                .setMediaView(mediaView)
                // Set PriceView
                .setPriceView(priceView)
                // Set RatingView
                .setRatingView(ratingView)
                // Set ReviewCountView
                .setReviewCountView(reviewCountView)
                // Set SponsoredView
                .setSponsoredView(ageSponsorView)
                // Set TitleView
                .setTitleView(titleView)
                // Set WarningView
                .setWarningView(disclaimerView)
                .build()

            // Bind view with ad
            try {
                // With a null nativeAd nothing is bound, yet the inflated layout is still added;
                // binding errors are printed and do not stop the add either.
                nativeAd?.bindNativeAd(binder)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Clearing first leaves the container holding exactly one ad view after each call.
            adContainer.removeAllViews()
            adContainer.addView(view)

        } else {
            // Earlier content is cleared here, as in the custom-layout branch, before the
            // template is added.
            adContainer.removeAllViews()
            // Only this branch forces visibility; the custom-layout branch leaves it as the caller
            // set it.
            adContainer.visibility = View.VISIBLE // Đảm bảo hiển thị
            val ctx = adContainer.context
            // Built from the container's own context, whereas the custom layout is inflated from
            // the application context.
            val template = NativeBannerView(ctx)

            // If nativeAd is null the template is added with no ad set.
            nativeAd?.let {
                template.setAd(it)
            }

            adContainer.addView(template)
        }
    }


    fun loadAd(context: Context) {
        // Create an ad loader
        val adLoader = NativeAdLoader(context)
        // The loader lives only in this local; results arrive through the Dispatcher built with
        // this controller.
        adLoader.setNativeAdLoadListener(Dispatcher(this,6))
        // Create ad request configuration with an ad unit ID
        val configuration = NativeAdRequestConfiguration.Builder(adConfig.adPlaceID).build()
        adLoader.loadAd(configuration)
        // Runs after loadAd has returned.
        onLoadStart()
    }
}
