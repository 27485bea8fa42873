// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector, an R8-renamed internal of AndroidX Media3 (not in this build) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/TaskDispatcher. Called members only; they do nothing.
package androidx.media3.exoplayer.analytics;

public class DefaultAnalyticsCollector {
    public static void Q(DefaultAnalyticsCollector target) {
    }
}
