/*
 * Runs one step of the splash screen, chosen by step: 0 restarts the message loop, 1 decides where
 * to go once loading is done, 2 continues the launch, and any other value closes the activity.
 * Step 1 acts only while the activity is resumed. On first run it shows the privacy screen unless
 * the region is exempt or the country is UA; in those cases it stores the flag and opens main.
 * Later runs open main for VIP users and show the start ad to everyone else.
 */
package app.main2;

import android.content.Intent;
import android.text.TextUtils;

import com.norvitix.vpn.free.proxy.main.SplashActivity;
import com.norvitix.vpn.free.proxy.main.privacy.PrivacyActivity;

import app.ads.cache.AdCacheManager;
import app.push.AdShowTask;
import app.billing.BillingManager;
import prefs.Prefs;
import region.RegionUtils;

public final class SplashStepTask implements Runnable {

    public final int step;
    public final SplashActivity activity;

    public SplashStepTask(SplashActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (step) {
            case 0: {
                activity.startMessageLoop();
                break;
            }
            case 1: {
                if (activity.resumed) {
                    activity.stopMessageLoop();
                    // Once "l11lllllll" is true, this check is skipped and the VIP branch below
                    // decides.
                    if (!Prefs.getBoolean("l11lllllll", false)) {
                        if (!RegionUtils.isPrivacyExempt() && !TextUtils.equals("UA", RegionUtils.getCountryCode())) {
                            activity.startActivity(new Intent(activity, PrivacyActivity.class));
                            // Finishing after starting PrivacyActivity removes the splash from the
                            // back stack.
                            activity.finish();
                        } else {
                            Prefs.putBoolean("l11lllllll", true);
                            activity.openMain();
                        }
                    } else if (BillingManager.getInstance().isVip()) {
                        activity.openMain();
                    } else {
                        // Users who are not VIP get the start ad, with AdShowTask mode 24 bound to
                        // the activity receiving its outcome.
                        AdCacheManager.getInstance().showStartAd(activity, new AdShowTask(activity, 24));
                    }
                }
                break;
            }
            case 2: {
                activity.continueLaunch();
                break;
            }
            default: {
                activity.finish();
                break;
            }
        }
    }
}
