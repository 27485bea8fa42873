/*
 * Supplies actions for MainActivity as a Kotlin Function0. Mode 0 starts AccLoginActivity with
 * key_auto_login set to false; mode 1 and the default both open billing. Every branch returns null
 * as its result.
 */
package app.main2;

import android.content.Intent;

import com.mirarex.vpn.account.AccLoginActivity;
import com.norvitix.vpn.free.proxy.main.MainActivity;

import kotlin.jvm.functions.Function0;
import prefs.AppPrefs;

public final class MainLoginAction implements Function0 {

    public final MainActivity activity;
    public final int mode;

    public MainLoginAction(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                com.bumptech.glide.d_2.v("click_dialog_login_btn");
                // The login screen is started from MainActivity itself, so that activity stays on
                // the back stack beneath it.
                Intent intent = new Intent(activity, AccLoginActivity.class);
                intent.putExtra("key_auto_login", false);
                activity.startActivity(intent);
                return null;
            }
            case 1:
                AppPrefs.openBilling(activity);
                return null;
            default:
                AppPrefs.openBilling(activity);
                return null;
        }
    }
}
