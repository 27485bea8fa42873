/*
 * Shows a three-page onboarding pager with a page indicator, a Next button, and a Get Started
 * button that appears only on the last page. initViews wires the adapter, the buttons and a page
 * listener. currentPage is shared: the listener sets it on each page change, and onClick advances
 * it. Get Started opens the purchase screen, clears the first-open flag and closes the tutorial.
 */
package com.norvitix.vpn.free.proxy.main.tutorial;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import logger.Logger;

import com.rd.PageIndicatorView;
import com.rd.draw.data.RtlMode;
import com.norvitix.vpn.base.view.rtl.RtlViewPager;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.ads.ir.BaseIronSourceActivity;

import prefs.Prefs;
import utils.AppUtils;

public class TutorialActivity extends BaseIronSourceActivity implements View.OnClickListener {

    public View getStartedButton, nextButton;

    public RtlViewPager viewPager;
    /**
     * Must not exceed the three layouts the adapter can inflate (positions 0 to 2), or
     * instantiateItem throws.
     */
    public int pageCount = 3;
    public int currentPage = 0;

    public TutorialActivity() {
        super(R.layout.activity_tutorial);
    }

    @Override
    public final void initViews() {
        PageIndicatorView indicatorView = findViewById(R.id.indicator_view);
        indicatorView.setCount(pageCount);

        viewPager = findViewById(R.id.view_pager);
        PagerAdapter adapter = new TutorialPagerAdapter();
        viewPager.setAdapter(adapter);

        nextButton = findViewById(R.id.tutorial_next_btn);
        nextButton.setOnClickListener(this);

        getStartedButton = findViewById(R.id.tutorial_started_btn);
        getStartedButton.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                Logger.log("currentTutorialIndex = " + currentPage);
                // Page 2 is the final page, so Next is swapped for Get Started there; every other
                // page shows only Next.
                if (currentPage == 2) {
                    nextButton.setVisibility(View.GONE);
                    getStartedButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    getStartedButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Matches the indicator's direction to the layout direction so its dots run the same way
        // as the RTL-aware pager.
        Configuration configuration = getResources().getConfiguration();
        boolean rtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (rtl) {
            indicatorView.setRtlMode(RtlMode.On);
        } else {
            indicatorView.setRtlMode(RtlMode.Off);
        }

        indicatorView.setSelection(currentPage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tutorial_next_btn) {
            // Incremented before the bounds check; the page listener then sets currentPage to the
            // selected position. Example: from page 1 it becomes 2, and the pager moves to the
            // last page.
            currentPage++;
            if (currentPage < pageCount) {
                viewPager.setCurrentItem(currentPage);
            }
        } else if (id == R.id.tutorial_started_btn) {
            Intent intent = new Intent();
            // Opens the purchase screen through an action limited to this app's package, tagged as
            // entered from the guide.
            intent.setAction(AppUtils.buildAction(".IabAction"));
            intent.putExtra("key_from", "billing_iap_page_enter_from_guide");
            intent.setPackage(AppUtils.getPackageName());
            startActivity(intent);

            // mark the guide as already shown
            Prefs.putBoolean("key_guide_first_open", false);
            // Removes the tutorial from the back stack, so leaving the purchase screen does not
            // return here.
            finish();
        }
    }

    public class TutorialPagerAdapter extends PagerAdapter {

        private TutorialPagerAdapter() {}

        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            // Positions 0 and 2 have their own layouts, and position 1 uses the shared other-page
            // layout.
            if (position == 0) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.tutorial_page_one, container, false);
            } else if (position == 1) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.tutorial_page_other, container, false);
            } else if (position == 2) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.tutorial_page_final, container, false);
            } else {
                throw new RuntimeException("Invalid parameter position = " + position);
            }
            // The adapter must add the page itself; the returned view is the key later passed to
            // destroyItem and isViewFromObject.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
}
