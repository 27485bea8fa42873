package com.norvitix.vpn.free.proxy.main;

import android.view.View;
import android.widget.TextView;

import com.mirarex.vpn.allconnect.bean.promo.PromoBean;
import com.mirarex.vpn.base.BaseActivity;

import app.dialog.MaskDialog;
import app.dispatch.ActionClickListener;
import app.main2.MenuClickListener;
import app.promo.PromoCache;

import io.nekohasekai.sfa.R;

import region.RegionUtils;

/**
 * Side menu opened from the home screen. Each entry gets a MenuClickListener whose type picks the
 * action; the promo row, shown only with a cached promo in a region that allows it, opens the
 * promoted app's store page.
 */
public class MenuActivity extends BaseActivity {
    public static final int DEFAULT_ARG = 0;

    /** The rate dialog last shown from this menu; dismissed with the activity. */
    public MaskDialog maskDialog;

    public MenuActivity() {
        super(R.layout.activity_menu);
    }

    @Override
    public void initViews() {
        findViewById(R.id.menu_close).setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.menu_upgrade).setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.menu_account).setOnClickListener(new MenuClickListener(this, 2));
        findViewById(R.id.menu_rate).setOnClickListener(new MenuClickListener(this, 3));
        findViewById(R.id.menu_faq).setOnClickListener(new MenuClickListener(this, 4));
        findViewById(R.id.menu_settings).setOnClickListener(new MenuClickListener(this, 5));
        findViewById(R.id.menu_feedback).setOnClickListener(new MenuClickListener(this, 6));
        findViewById(R.id.menu_rate_us).setOnClickListener(new MenuClickListener(this, 7));
        findViewById(R.id.menu_apps_router).setOnClickListener(new MenuClickListener(this, 8));
        findViewById(R.id.menu_share).setOnClickListener(new MenuClickListener(this, 9));

        View promoView = findViewById(R.id.menu_promo);
        try {
            PromoBean promo = PromoCache.getPromo();
            if (promo != null && RegionUtils.isPromoEnabled()) {
                ((TextView) findViewById(R.id.menu_promo_title)).setText(promo.getTitle());
                promoView.setVisibility(View.VISIBLE);
                promoView.setOnClickListener(new ActionClickListener(6, this, promo));
            } else {
                promoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            promoView.setVisibility(View.GONE);
        }
    }

    /** Opens this app's page in the store, where it can be rated. */
    public void showRatingDialog() {
        com.bumptech.glide.f.r(this, getPackageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (maskDialog != null && maskDialog.isShowing()) {
            maskDialog.dismiss();
        }
    }
}
