// Stand-in for a Firebase Remote Config internal real-time listener target under the name the app's
// RemoteConfigListener (type 0) uses (firebase-config is not on Maven Central): it records that it
// was activated and keeps the error it was failed with.
package app.remoteconfig;

import config.ConfigError;

public class ConfigTarget {
    public boolean activated;
    private ConfigError error;

    public synchronized void notifyFailed(ConfigError error) {
        this.error = error;
    }
}
