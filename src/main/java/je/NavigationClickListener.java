package je;

import android.app.Activity;
import android.view.View;

import prefs.Prefs;

/**
 * Buttons of the debug screen: kind 0 ("clear last connect mode") drops the saved connect mode, so
 * ConnectManager.getConnectMode answers "AUTO" again.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            Prefs.remove("pref_current_connect_mode_key_2460");
        }
    }
}
