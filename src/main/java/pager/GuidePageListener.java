/*
 * On each page change, compares the position with the adapter's last index and shows either Go or
 * Skip.
 */
package pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvitix.vpn.base.guide.GuideActivity;

/**
 * GuideActivity's page listener: Go shows on the last page, Skip on the others.
 */
public final class GuidePageListener extends ViewPager.SimpleOnPageChangeListener {

    public final GuideActivity activity;

    public GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 pages, only position 2 counts as last, showing Go and hiding Skip.
        boolean last = position == activity.viewPager.getAdapter().getCount() - 1;
        // INVISIBLE rather than GONE keeps each view's space in the layout.
        activity.btnGo.setVisibility(last ? View.VISIBLE : View.INVISIBLE);
        activity.tvSkip.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }
}
