/*
 * Handles button clicks on an activity by an action code fixed at construction. Each branch does
 * one of the following: opens system Wi-Fi settings, hands a result intent back to the caller,
 * closes the activity, opens billing, or starts the trial screen. Every branch that closes the
 * activity calls finish() after any startActivity or setResult, so the result or the new screen is
 * in place before it goes.
 */
package app.main2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirarex.vpn.account.plan.AccStartTrialActivity;

import region.RegionUtils;
import prefs.AppPrefs;

public final class ConnFailedClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int action;

    public ConnFailedClickListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                activity.finish();
                break;
            }
            case 1: {
                Intent intent = new Intent();
                intent.setAction("action_change_server");
                // -1 is Activity.RESULT_OK, and the chosen option travels in the intent action,
                // here "action_change_server".
                activity.setResult(-1, intent);
                activity.finish();
                break;
            }
            case 2: {
                activity.finish();
                break;
            }
            case 3: {
                activity.finish();
                break;
            }
            case 4: {
                Intent intent = new Intent();
                // Actions 4 and 6 return the same "action_try_again" result.
                intent.setAction("action_try_again");
                activity.setResult(-1, intent);
                activity.finish();
                break;
            }
            case 5: {
                activity.finish();
                break;
            }
            case 6: {
                Intent intent = new Intent();
                intent.setAction("action_try_again");
                activity.setResult(-1, intent);
                activity.finish();
                break;
            }
            case 7: {
                // Unlike the other branches, billing and the default branch leave this activity
                // open.
                AppPrefs.openBilling(activity);
                break;
            }
            default: {
                // Any action above 7 lands here. The trial screen opens only when
                // RegionUtils.isLoggedIn() is true; otherwise the click does nothing.
                if (RegionUtils.isLoggedIn()) {
                    activity.startActivity(new Intent(activity, AccStartTrialActivity.class));
                }
                break;
            }
        }
    }
}
