/*
 * Handles two clicks on ConnReportActivity. Type 0 shows the start ad, with a CallbackDispatcher
 * of mode 28 bound to the activity receiving its outcome. Any other type opens MyIpActivity.
 */
package app.main2;

import android.content.Intent;
import android.view.View;

import com.norvitix.vpn.free.proxy.main.ConnReportActivity;
import com.norvitix.vpn.free.proxy.main.location.MyIpActivity;

import app.ads.cache.AdCacheManager;
import app.push.CallbackDispatcher;

public final class ConnReportClickListener implements View.OnClickListener {

    public final ConnReportActivity activity;
    public final int type;

    public ConnReportClickListener(ConnReportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                // The activity serves both as the ad's host and as the callback's target.
                AdCacheManager.getInstance().showStartAd(activity, new CallbackDispatcher(activity, 28));
                break;
            }
            default: {
                activity.startActivity(new Intent(activity, MyIpActivity.class));
                break;
            }
        }
    }
}
