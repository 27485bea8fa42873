package com.norvitix.vpn.free.proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.mirarex.vpn.ads.config.ContentAdsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens of other versions that nothing in the app starts: each opens and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private static void opens(Class<? extends Activity> screen, Intent intent, int viewId) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertFalse(screen.getName(), activity.isFinishing());
        assertNotNull(screen.getName(), activity.findViewById(viewId));
    }

    @Test
    public void eachScreenShowsItsLayout() {
        opens(com.norvitix.vpn.base.guide.GuideActivity.class, new Intent(), R.id.btnGo);
        opens(com.norvitix.vpn.free.proxy.main.tutorial.TutorialActivity.class, new Intent(), R.id.tutorial_next_btn);
        opens(com.norvitix.vpn.free.proxy.main.ConnFailedPremiumActivity.class, new Intent(), R.id.btn_upgrade);
        opens(com.norvitix.vpn.free.proxy.main.ConnFailedRefreshActivity.class, new Intent(), R.id.status_text);
        opens(com.norvitix.vpn.ads.debug.AdsCacheStatusActivity.class, new Intent(), R.id.tvResult);
        opens(com.norvitix.vpn.free.proxy.smart.SmartGuideActivity.class, new Intent(), R.id.tvSmartProxy);
        opens(com.mirarex.vpn.base.appmanager.AppsManagerActivity.class, new Intent(), R.id.check_all_app);
        opens(com.norvitix.vpn.free.proxy.proxy.ProxyActivity.class, new Intent(), R.id.check_all_app);
        opens(com.norvitix.vpn.free.proxy.proxy.SelectProxyActivity.class, new Intent(), R.id.all_app_recycler_view);
        opens(com.mirarex.vpn.allconnect.location.IpInfoActivity.class, new Intent(), R.id.tvIP);
        opens(com.norvitix.vpn.free.proxy.main.location.NewIpInfoActivity.class, new Intent(), R.id.tv_latitude);
        ContentAdsBean ad = new ContentAdsBean();
        ad.title = "title";
        ad.imageUrl = "http://127.0.0.1:9/image.png";
        ad.iconUrl = "http://127.0.0.1:9/icon.png";
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.norvitix.vpn.free.proxy.com.squareup.picasso");
        opens(com.mirarex.vpn.ads.content.ContentIntAd.class, new Intent().putExtra("content_ads_key", ad), R.id.ad_native_title);
    }
}
