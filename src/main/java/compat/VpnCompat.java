package compat;

import android.net.VpnService;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * VpnService.Builder options of Android Q and later.
 */
public class VpnCompat {

    /** The tunnel does not make the network metered. */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static void applyBuilderOptions(VpnService.Builder builder) {
        builder.setMetered(false);
    }
}
