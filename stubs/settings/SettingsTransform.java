// Stand-in for settings.SettingsTransform, an R8-renamed internal of Firebase Crashlytics (settings/report internals, decompiled into packages settings/defaults/transforms/clock/holders/crash) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package settings;

import clock.TimeSource;
import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    AppSettings buildFromJson(TimeSource timeSource, JSONObject json) throws JSONException;
}
