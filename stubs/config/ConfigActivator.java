// Stand-in for the activation side of FirebaseRemoteConfig under the R8 name the app's
// RemoteConfigListener casts to (config.ConfigActivator; firebase-config is not on Maven Central):
// the fetched (primary) and active (secondary) config caches and the executor activation runs on.
package config;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConfigActivator {
    public final ConfigFetcher primaryFetcher = new ConfigFetcher();
    public final ConfigFetcher secondaryFetcher = new ConfigFetcher();
    public final Executor executor = Executors.newSingleThreadExecutor();
}
