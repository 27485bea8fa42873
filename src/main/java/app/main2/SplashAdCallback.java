/*
 * Drives the splash screen's message loop and receives the notification permission result for
 * SplashActivity. After each message animation ends while the activity is resumed, it advances
 * msgIndex and posts SplashStepTask step 0 to show the next message. The permission result clears
 * waitingPermission and starts the launch with no delay.
 */
package app.main2;

import androidx.activity.result.ActivityResultCallback;

import app.report.ReportUtils;
import com.norvitix.vpn.free.proxy.main.SplashActivity;

import text.autosize.AnimationCallback;

public final class SplashAdCallback implements AnimationCallback, ActivityResultCallback {

    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        // When the activity is not resumed, no next step is posted, so the loop stops here.
        if (activity.resumed) {
            // a longer pause once all messages have been shown
            if ((activity.msgIndex = ++activity.msgIndex % activity.messages.size()) == 0) {
                activity.messageView.getHandler().postDelayed(new SplashStepTask(activity, 0), 1200L);
                return;
            }
            activity.messageView.getHandler().postDelayed(new SplashStepTask(activity, 0), 300L);
        }
    }

    @Override
    public void onActivityResult(Object p1) {
        Boolean granted = (Boolean) p1;
        ReportUtils.writeLog("noti permission = " + granted);
        activity.waitingPermission = false;
        activity.startDelayed(0L);
    }
}
