package app.main2;

import com.norvitix.vpn.free.proxy.main.SplashActivity;

/**
 * The splash screen's wait limit: when it runs out, the launch goes on as after an ad load
 * (tryGoMain), so the version check still applies; while its update dialog shows, nothing more
 * happens.
 */
public final class SplashTimeoutTask implements Runnable {

    public final SplashActivity activity;

    public SplashTimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tryGoMain();
    }
}
