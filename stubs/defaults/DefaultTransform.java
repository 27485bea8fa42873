// Stand-in for defaults.DefaultTransform, an R8-renamed internal of Firebase Crashlytics (settings/report internals, decompiled into packages settings/defaults/transforms/clock/holders/crash) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package defaults;

import clock.TimeSource;
import org.json.JSONObject;
import settings.AppSettings;
import settings.SettingsTransform;

public class DefaultTransform implements SettingsTransform {
    public DefaultTransform(int kind) {
    }

    @Override
    public AppSettings buildFromJson(TimeSource timeSource, JSONObject json) {
        return new AppSettings();
    }
}
