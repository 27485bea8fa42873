/*
 * Runnable that does one of two jobs for a MyIpActivity, chosen by action. Any non-zero action
 * fills the page from values already stored on the activity: it marks the activity loaded, loads a
 * map URL into its WebView and sets the IP, flag and text fields. It then queues action 0 on the
 * UI thread. Action 0 resets the progress bar's state to active with progress 0 and hides the bar.
 */
package ui.location;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import format.StringFormatter;

import app.flag.CountryFlags;

import app.report.ReportUtils;

import com.mirarex.vpn.base.R;
import com.norvitix.vpn.free.proxy.main.location.MyIpActivity;

import progress.ProgressState;

import java.util.Locale;

import util.ToastUtils;

public final class MyIpTask implements Runnable {
    public final int action;
    public final MyIpActivity activity;

    public MyIpTask(MyIpActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                final MyIpActivity activity = this.activity;
                final ProgressState progressState = activity.progressBar.getState();
                progressState.active = true;
                progressState.progress = 0;
                activity.progressBar.setVisibility(View.GONE);
                break;

            default:
                final MyIpActivity activity0 = this.activity;
                activity0.loaded = true;
                // Without an ispName the map opens at zoom 12 with no centre. Otherwise ispName is
                // placed between the centre parameter and the zoom through StringFormatter.format.
                String url = "https://www.google.com/maps/@?api=1&map_action=map&zoom=12";
                if (!TextUtils.isEmpty(activity0.ispName)) {
                    final Locale en2 = Locale.ENGLISH;
                    url =
                        StringFormatter.format
                            ("https://www.google.com/maps/@?api=1&map_action=map&center=",
                                            activity0.ispName,
                                                  "&zoom=12");
                }

                ReportUtils.writeLog("url = ".concat(url));
                activity0.webView.loadUrl(url);
                activity0.ipText.setText(activity0.serverIp);
                int flagResource = CountryFlags.getFlagResource(activity0.orgName);
                Bitmap bitmap;
                try {
                    // If loading the flag for orgName throws, the bundled default flag is used
                    // instead.
                    bitmap = ToastUtils.getBitmap(flagResource);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = ToastUtils.getBitmap(R.drawable.default_flag);
                }

                final String orgName2 = activity0.orgName;
                // Gives null when orgName has no entry, and TextView.setText shows null as empty
                // text.
                String countryName = (String) CountryFlags.countryNames.get(orgName2);
                activity0.flagView.setImageBitmap(bitmap);
                activity0.orgText.setText(countryName);
                activity0.cityText.setText(activity0.latitude);
                activity0.ispText.setText(activity0.longitude);
                activity0.countryText.setText(activity0.regionCode);
                activity0.regionText.setText(activity0.cityName);

                // dissolve loading
                activity0.runOnUiThread
                    (new MyIpTask(activity0, 0));
        }
    }
}
