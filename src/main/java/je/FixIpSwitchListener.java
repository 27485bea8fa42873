package je;

import android.app.Activity;

/**
 * Debug screen switch: use the fixed IP, stored under key_enable_fix_ip. The kind only tells the
 * screens apart.
 */
public final class FixIpSwitchListener extends PrefSwitchListener {
    public final Activity activity;
    public final int kind;

    public FixIpSwitchListener(Activity activity, int kind) {
        super("key_enable_fix_ip");
        this.activity = activity;
        this.kind = kind;
    }
}
