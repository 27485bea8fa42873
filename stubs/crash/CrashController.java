// Stand-in for crash.CrashController, an R8-renamed internal of Firebase Crashlytics (settings/report internals, decompiled into packages settings/defaults/transforms/clock/holders/crash) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package crash;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Executor;

public class CrashController {
    public Coordinator reportingCoordinator = new Coordinator();
    public Worker backgroundWorker = new Worker();
    public TaskCompletionSource<Object> unsentReportsHandled = new TaskCompletionSource<>();

    public static void logAppExceptionEvents(CrashController controller) {
    }

    public static class Coordinator {
        public void sendReports(Object sessionId, Executor executor) {
        }
    }

    public static class Worker {
        public Executor executor;
    }
}
