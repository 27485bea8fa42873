// Stand-in for reports.ReportingCore, an R8-renamed internal of Firebase Crashlytics (decompiled into packages components/crash/reports/recording/upload) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; queued reports go nowhere.
package reports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportingCore {
    public Executor executor = new Executor();

    public static class Executor {
        /** One shared daemon worker for every core. */
        private static final ExecutorService SHARED = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "crash-report-queue");
            thread.setDaemon(true);
            return thread;
        });

        public ExecutorService queue = SHARED;
    }
}
