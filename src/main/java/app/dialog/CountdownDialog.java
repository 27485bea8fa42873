/*
 * Non-cancelable dialog shown while a start ad loads. The constructor inflates its layout and
 * wires the cancel button to a ClickRouter. onCreate then asks AdCacheManager to load the start ad
 * with a timeout taken from its config, handing it a CallbackDispatcher bound to this dialog. When
 * the dialog leaves the screen, onStop dismisses it.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.nekohasekai.sfa.R;

import app.ads.cache.AdCacheManager;
import app.dispatch.ClickRouter;
import app.push.CallbackDispatcher;
import base.BaseDialog;

/**
 * Countdown dialog for ad loading
 *
 */
public final class CountdownDialog extends BaseDialog {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public static final int kind;

    static {
        kind = 0;
    }

    public CountdownDialog(FragmentActivity activity) {
        super(activity, R.style.Theme_App_Dialog);
        this.setCancelable(false);
        super.autoDismiss = false;
        this.setContentView(2131558798);
        View cancelBtn = this.findViewById(R.id.action_cancel_btn);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new ClickRouter(this, 24));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdCacheManager cacheManager = AdCacheManager.getInstance();
        // Falls back to 10 seconds if reading the config throws; a loadTimeout of 5 becomes 5000
        // ms below.
        int timeoutSeconds = 10;

        try {
            timeoutSeconds = cacheManager.getConfig().loadTimeout;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long timeout = timeoutSeconds * 1000L;

        AdCacheManager.getInstance().loadStartAd(timeout, new CallbackDispatcher(this, 24));
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.dismiss();
    }
}
