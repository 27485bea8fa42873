/*
 * Handles the menu screen's items by type: close, billing, an account or billing-account screen, a
 * mask dialog, FAQ, settings, a feedback e-mail, rating, per-app routing, and a default branch.
 * The feedback branch builds a subject and a body from app, device, locale and region details,
 * URL-encodes both into a mailto link, and opens a chooser for SENDTO. Only type 0 closes the
 * menu; the other branches leave it open underneath.
 */
package app.main2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.mirarex.vpn.base.R;
import com.mirarex.vpn.iap.activity.BillingAccountActivity;
import com.norvitix.vpn.free.proxy.main.MenuActivity;
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity;
import com.norvitix.vpn.free.proxy.settings.SettingsActivity;
import com.norvitix.vpn.free.proxy.settings.faq.FaqActivity;

import java.util.Locale;

import util.AppContext;
import util.AppInfo;
import util.ToastUtils;
import app.dialog.MaskDialog;
import region.RegionUtils;
import prefs.AppPrefs;

public final class MenuClickListener implements View.OnClickListener {

    public final MenuActivity activity;
    public final int type;

    public MenuClickListener(MenuActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                AppPrefs.openBilling(activity);
                break;
            }
            case 2: {
                // Logged-in users go to com.bumptech.glide.f.z with the activity; everyone else is
                // sent to BillingAccountActivity.
                if (RegionUtils.isLoggedIn()) {
                    com.bumptech.glide.f.z(activity);
                } else {
                    activity.startActivity(new Intent(activity, BillingAccountActivity.class));
                }
                break;
            }
            case 3: {
                MaskDialog dialog = new MaskDialog(activity);
                dialog.show();
                // The dialog object is kept on the activity in maskDialog after it is shown.
                activity.maskDialog = dialog;
                break;
            }
            case 4: {
                activity.startActivity(new Intent(activity, FaqActivity.class));
                break;
            }
            case 5: {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            }
            case 6: {
                // feedback e-mail with app and device details
                try {
                    AppInfo appInfo = ToastUtils.getAppInfo();
                    int titleRes = R.string.rate_feedback_title;
                    String subject = activity.getString(titleRes) + " - " + activity.getString(R.string.app_name) + " - "
                            + appInfo.versionCode;
                    String body = activity.getString(R.string.rate_feedback_edit_hint) + "\nVersionCode : " + appInfo.versionCode;
                    body = body + "\nVersionName : " + appInfo.versionName;
                    body = body + "\nPK : " + appInfo.packageName;
                    body = body + "\nDevice Manufacturer: " + Build.MANUFACTURER;
                    StringBuilder builder = new StringBuilder().append(body).append("\nDevice Brand/Model: ");
                    String model = Build.MODEL;
                    // The pattern \\s* strips all whitespace from the model, so "Pixel 7 Pro"
                    // becomes "Pixel7Pro". A null model gives an empty string.
                    body = builder.append(model != null ? model.trim().replaceAll("\\s*", "") : "").toString()
                            + "\nSystem Version: " + Build.VERSION.RELEASE;
                    body = body + "\nUUID: " + com.bumptech.glide.d_2.p();
                    body = body + "\nICC: " + RegionUtils.getIpCountry();
                    body = body + "\nSCC: " + RegionUtils.getSimCountry();
                    body = body + "\nLCC: " + Locale.getDefault().getCountry();
                    body = body + "\nLANG: " + Locale.getDefault().getLanguage();
                    body = body + "\nNTY: " + com.bumptech.glide.c.p();
                    body = body + "\nOPT: " + com.bumptech.glide.c.j();
                    // Subject and body go through Uri.encode, so spaces and newlines become %20
                    // and %0A and cannot split the mailto query.
                    String encodedBody = Uri.encode(body + "\n");
                    Uri uri = Uri.parse("mailto:feedback@vpnapp.example?subject=" + Uri.encode(subject) + "&body=" + encodedBody);
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(uri);
                    // resolveActivity returns null when no app handles a SENDTO mailto intent; in
                    // that case a toast is shown instead of the chooser.
                    if (intent.resolveActivity(AppContext.get().getPackageManager()) != null) {
                        Intent chooser = Intent.createChooser(intent, activity.getString(titleRes));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(chooser);
                    } else {
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, activity.getString(R.string.operation_failed), 0).show();
                    }
                } catch (Exception e) {
                    // Any exception while building or sending the mail is passed to
                    // AppPrefs.logException, and the click then ends without other effect.
                    AppPrefs.logException(e);
                }
                break;
            }
            case 7: {
                activity.showRatingDialog();
                break;
            }
            case 8: {
                activity.startActivity(new Intent(activity, AppsRouterActivity.class));
                break;
            }
            default: {
                // Any type above 8 lands here; it calls com.bumptech.glide.f.u with the activity
                // and then logs "menu_share_click" through com.bumptech.glide.e.I.
                com.bumptech.glide.f.u(activity);
                com.bumptech.glide.e.I("menu_share_click");
                break;
            }
        }
    }
}
