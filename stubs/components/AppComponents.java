// Stand-in for components.AppComponents, an R8-renamed internal of Firebase Crashlytics (decompiled into packages components/crash/reports/recording/upload) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; the reports they queue go nowhere.
package components;

public class AppComponents {
    public static AppComponents getInstance() {
        return new AppComponents();
    }

    /** Hands back a component of the asked type (a crash component only), so the caller can queue its report. */
    public Object get(Class<?> type) {
        return type == crash.CrashlyticsComponent.class ? new crash.CrashlyticsComponent() : null;
    }
}
