// Stand-in for transforms.SettingsV3Transform, an R8-renamed internal of Firebase Crashlytics (settings/report internals, decompiled into packages settings/defaults/transforms/clock/holders/crash) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package transforms;

import clock.TimeSource;
import org.json.JSONObject;
import settings.AppSettings;
import settings.SettingsTransform;

public class SettingsV3Transform implements SettingsTransform {
    public SettingsV3Transform(int kind) {
    }

    @Override
    public AppSettings buildFromJson(TimeSource timeSource, JSONObject json) {
        return new AppSettings();
    }
}
