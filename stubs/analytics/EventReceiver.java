// Stand-in for analytics.EventReceiver, an R8-renamed internal of Firebase Crashlytics analytics breadcrumbs (decompiled into packages analytics/crash) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package analytics;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(String name, Bundle params);
}
