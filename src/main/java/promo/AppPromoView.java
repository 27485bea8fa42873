package promo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mirarex.vpn.allconnect.bean.promo.PromoBean;

import app.dispatch.ClickRouter;

/**
 * Container for one promoted app (PromoBean). A click (ClickRouter kind 15) launches the app when
 * it is installed, otherwise opens its store page. Written from ClickRouter, its only user.
 */
public class AppPromoView extends FrameLayout {
    public PromoBean promo;
    /** Whether the promoted app can be launched on this device. */
    public boolean installed;

    public AppPromoView(Context context) {
        super(context);
    }

    public AppPromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Holds the promoted app, notes whether it is installed and routes clicks to it. */
    public void setPromo(PromoBean promo) {
        this.promo = promo;
        installed = promo != null && promo.getPackageName() != null
                && getContext().getPackageManager().getLaunchIntentForPackage(promo.getPackageName()) != null;
        setOnClickListener(new ClickRouter(this, 15));
    }
}
