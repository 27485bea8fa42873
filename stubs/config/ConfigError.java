// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException under the R8 name the
// app's code uses (config.ConfigError; firebase-config is not on Maven Central). code is the SDK's
// error code position plus one (1 UNKNOWN .. 5 CONFIG_UPDATE_UNAVAILABLE).
package config;

public class ConfigError extends Exception {
    private final int code;

    public ConfigError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
