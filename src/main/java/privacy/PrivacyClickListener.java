package privacy;

import android.view.View;

import com.mirarex.vpn.base.BaseActivity;

/**
 * Clicks of the consent screen besides accept: kind 0 opens the privacy policy, any other kind
 * leaves the screen.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public PrivacyClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.openPrivacyPolicy();
        } else {
            activity.finish();
        }
    }
}
