// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate under the R8 name the app's code uses
// (config.ConfigUpdate; firebase-config is not on Maven Central): the keys a real-time update changed.
package config;

import java.util.Collections;
import java.util.Set;

public class ConfigUpdate {
    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }

    public Set<String> getUpdatedKeys() {
        return Collections.unmodifiableSet(updatedKeys);
    }
}
