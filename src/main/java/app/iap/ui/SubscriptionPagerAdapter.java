/*
 * Supplies seven pages to a ViewPager on the subscription screen, each inflated from its own
 * layout resource chosen by position. Every page gets the same text view filled with a formatted
 * string that includes the app name. In full-screen mode each page also gets top padding equal to
 * the status bar height. Each page's key object is the inflated view itself, which is added on
 * creation and removed on destroy, so isViewFromObject compares by identity.
 */
package app.iap.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mirarex.vpn.iap.activity.BillingClientActivity;

import util.ToastUtils;

public final class SubscriptionPagerAdapter extends PagerAdapter {

    public final BillingClientActivity activity;

    public SubscriptionPagerAdapter(BillingClientActivity activity2) {
        activity = activity2;
    }

    public final int getCount() {
        // Valid positions are 0 to 6. Position 3 has no case of its own and uses the default
        // layout.
        return 7;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        View inflate = null;
        switch (position) {
            case 0:
                inflate = LayoutInflater.from(container.getContext()).inflate(2131559034, container, false);
                break;
            case 1:
                inflate = LayoutInflater.from(container.getContext()).inflate(2131559035, container, false);
                break;
            case 2:
                inflate = LayoutInflater.from(container.getContext()).inflate(2131559029, container, false);
                break;
            case 4:
                inflate = LayoutInflater.from(container.getContext()).inflate(2131559030, container, false);
                break;
            case 5:
                inflate = LayoutInflater.from(container.getContext()).inflate(2131559033, container, false);
                break;
            case 6:
                inflate = LayoutInflater.from(container.getContext()).inflate(2131559032, container, false);
                break;
            default:
                inflate = LayoutInflater.from(container.getContext()).inflate(2131559031, container, false);
                break;
        }
        // Every page layout must contain this view id; otherwise findViewById returns null and
        // setText fails.
        TextView textView = (TextView) inflate.findViewById(2131363739);
        Object[] objArr = new Object[1];
        objArr[0] = ToastUtils.getAppName();
        textView.setText(this.activity.getString(2131952390, objArr));
        if (this.activity.fullScreen) {
            // Replaces the view's padding on all four sides with only the top inset.
            inflate.setPadding(0, ToastUtils.getStatusBarHeight(), 0, 0);
        }
        // The view must be attached here. Returning it as the key lets destroyItem cast the object
        // back to a View and remove it.
        container.addView(inflate);
        return inflate;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
