/*
 * Supplies the guide pager with exactly three pages, each inflated from its own layout when the
 * pager asks for a position and removed again when the pager releases it.
 */
package com.norvitix.vpn.base.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.norvitix.vpn.base.R;

public class GuidePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position == 0) {
            // attachToRoot is false so the view takes the container's layout params without being
            // attached here; addView below attaches it once.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_guide_01, container, false);
        } else if (position == 1) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_guide_02, container, false);
        } else if (position == 2) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_guide_03, container, false);
        } else {
            // Positions outside 0 to 2 throw, which keeps this chain in step with getCount
            // returning 3.
            throw new RuntimeException("Invalid parameter position = " + position);
        }

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

}
