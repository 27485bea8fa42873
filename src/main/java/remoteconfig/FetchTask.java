/*
 * Builds Firebase remote config settings from the ConfigSettings; the constructor only stores its
 * arguments, so nothing is applied until an executor invokes call.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

import config.ConfigSettings;

/**
 * Work run on the remote config's executor. Kind 6 applies the fetch settings to it.
 */
public final class FetchTask implements Callable<Void> {
    public final int kind;
    public final FirebaseRemoteConfig remoteConfig;
    public final ConfigSettings settings;

    public FetchTask(int kind, FirebaseRemoteConfig remoteConfig, ConfigSettings settings) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Kind 6 and default share one branch, so every kind applies the settings.
        switch (kind) {
            case 6:
            default:
                // The returned Task is not awaited; call returns null without waiting for the
                // settings to take effect.
                remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(settings.minimumFetchInterval)
                        .build());
                return null;
        }
    }
}
