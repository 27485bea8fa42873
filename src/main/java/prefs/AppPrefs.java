package prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.mirarex.vpn.iap.activity.BillingClientActivity;

import app.report.ReportUtils;
import util.AppContext;

/**
 * The app's SharedPreferences (the default file, "<package>_preferences") used by the rating
 * screens, plus the shared "open the subscription screen" and "log a caught exception" actions.
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    public static SharedPreferences getPrefs() {
        Context context = AppContext.get();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Opens the subscription (billing) screen. */
    public static void openBilling(Context context) {
        Intent intent = new Intent(context, BillingClientActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Prints a caught exception and writes its stack trace to the report log. */
    public static void logException(Throwable e) {
        if (e == null) return;
        e.printStackTrace();
        ReportUtils.writeLog(Log.getStackTraceString(e));
    }

    // The same actions under the other names callers use.
    public static SharedPreferences get() {
        return getPrefs();
    }

    public static void openPage(Context context) {
        openBilling(context);
    }

    public static void openPurchase(Context context) {
        openBilling(context);
    }
}
