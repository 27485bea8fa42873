package location;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.norvitix.vpn.free.proxy.main.location.MyIpActivity;

/**
 * Clicks of the IP screen: kind 0 (toolbar back) closes it, any other kind (the map overlay)
 * opens the looked-up position ("lat,lon" in ispName) in Google Maps.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final MyIpActivity activity;
    public final int kind;

    public LocationClickListener(MyIpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // Nothing is opened before a lookup has given a position.
        if (TextUtils.isEmpty(activity.ispName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + activity.ispName));
        intent.setPackage("com.google.android.apps.maps");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
