package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norvitix.vpn.free.proxy.event.RcUpdate;

import org.greenrobot.eventbus.EventBus;

import app.report.ReportUtils;

/**
 * End of a remote-config fetch. Kind 26 (home screen): a successful fetch is activated, and then
 * RcUpdate tells the screens to re-read their remote values; a failed one is only logged.
 */
public final class ConfigCompleteListener implements OnCompleteListener<Void> {
    public final int kind;

    public ConfigCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            ReportUtils.writeLog("remote config fetch failed = " + task.getException());
            return;
        }
        FirebaseRemoteConfig.getInstance().activate()
                .addOnCompleteListener(activated -> EventBus.getDefault().post(new RcUpdate()));
    }
}
