// Stand-in for upload.ThrottledReportSender, an R8-renamed internal of Firebase Crashlytics (decompiled into packages components/crash/reports/recording/upload) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; they do nothing.
package upload;

import com.google.android.gms.tasks.TaskCompletionSource;
import reports.PendingReport;

public class ThrottledReportSender {
    public State state;
    public double baseDelayMs;
    public double backoffMultiplier;

    public void sendReport(PendingReport report, TaskCompletionSource source) {
    }

    public int retryCount() {
        return 0;
    }

    public static class State {
        public Object counter;
    }
}
