// Stand-in for reports.PendingReport, an R8-renamed internal of Firebase Crashlytics (decompiled into packages components/crash/reports/recording/upload) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; they do nothing.
package reports;

public class PendingReport {
    public String reportId;
}
