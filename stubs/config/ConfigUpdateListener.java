// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListener (firebase-config, not on Maven
// Central): a real-time update listener, told the keys of each update or the stream's error.
package config;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate update);

    void onError(ConfigError error);
}
