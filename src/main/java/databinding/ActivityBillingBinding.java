/*
 * Holds the paywall's views as final fields so screen code can reach them without further lookups.
 * Nothing here inflates or searches a layout, so the constructor accepts whatever references it is
 * given, null included. Three product fields reuse the offer row objects rather than adding views.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mirarex.vpn.base.view.circleindicator.CircleIndicator;
import com.mirarex.vpn.iap.view.IapSkuItemMonth;
import com.mirarex.vpn.iap.view.IapSkuItemWeek;
import com.mirarex.vpn.iap.view.IapSkuItemYear;

/**
 * View binding of activity_billing (the Play Billing paywall). BillingClientActivity looks the
 * views up itself and builds it with the constructor. weekProduct, monthProduct and yearProduct
 * are the names SkuClickListener gives the offer rows: monthProduct is the weekly row,
 * weekProduct the monthly row, yearProduct the yearly row.
 */
public final class ActivityBillingBinding implements ViewBinding {
    /**
     * Typed LinearLayout, so getRoot hands back the caller's LinearLayout widened to View.
     */
    private final LinearLayout rootView;
    public final AppCompatImageView hintArrow;
    public final AppCompatButton restoreButton;
    public final FrameLayout frameLayout;
    public final AppCompatTextView continueButton;
    public final AppCompatImageView toolbarLayout;
    public final AppCompatButton closeIcon;
    public final ProgressBar progressBar;
    public final IapSkuItemMonth monthItem;
    public final IapSkuItemWeek weekItem;
    public final IapSkuItemYear yearItem;
    public final CircleIndicator pageIndicator;
    public final NestedScrollView contentScroll;
    public final AppCompatTextView lastShowCountText;
    public final AppCompatTextView policyText;
    public final ViewPager viewPager;

    /**
     * These three are not separate views: each holds the same object as one of the item fields, so
     * a change made through either name shows on the same row.
     */
    public final IapSkuItemWeek monthProduct;
    public final IapSkuItemMonth weekProduct;
    public final IapSkuItemYear yearProduct;

    /**
     * Stores arguments as given, without null or type checks, so a null argument only fails when
     * its field is first used.
     */
    public ActivityBillingBinding(LinearLayout rootView, AppCompatImageView hintArrow,
            AppCompatButton restoreButton, FrameLayout frameLayout,
            AppCompatTextView continueButton, AppCompatImageView toolbarLayout,
            AppCompatButton closeIcon, ProgressBar progressBar, IapSkuItemMonth monthItem,
            IapSkuItemWeek weekItem, IapSkuItemYear yearItem, CircleIndicator pageIndicator,
            NestedScrollView contentScroll, AppCompatTextView lastShowCountText,
            AppCompatTextView policyText, ViewPager viewPager) {
        this.rootView = rootView;
        this.hintArrow = hintArrow;
        this.restoreButton = restoreButton;
        this.frameLayout = frameLayout;
        this.continueButton = continueButton;
        this.toolbarLayout = toolbarLayout;
        this.closeIcon = closeIcon;
        this.progressBar = progressBar;
        this.monthItem = monthItem;
        this.weekItem = weekItem;
        this.yearItem = yearItem;
        this.pageIndicator = pageIndicator;
        this.contentScroll = contentScroll;
        this.lastShowCountText = lastShowCountText;
        this.policyText = policyText;
        this.viewPager = viewPager;
        // Aliases are set last from the constructor parameters; for example, a call on
        // monthProduct acts on the object passed as weekItem.
        this.monthProduct = weekItem;
        this.weekProduct = monthItem;
        this.yearProduct = yearItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
