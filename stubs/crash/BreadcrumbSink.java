// Stand-in for crash.BreadcrumbSink, an R8-renamed internal of Firebase Crashlytics analytics breadcrumbs (decompiled into packages analytics/crash) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package crash;

import java.util.concurrent.ExecutorService;

public class BreadcrumbSink {
    public Core core = new Core();

    public static class Core {
        public long startTime;
        public Workers workers = new Workers();

        public void writeToLog(long elapsed, String message) {
        }
    }

    public static class Workers {
        public ExecutorService common;
    }
}
