// Stand-in for the Firebase Remote Config configs cache (ConfigCacheClient) under an R8 name
// (firebase-config is not on Maven Central): fetchTask() loads the cached config as a gms Task.
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class ConfigFetcher {
    private final Map<String, String> values = new HashMap<>();

    public synchronized Task<Map<String, String>> fetchTask() {
        return Tasks.forResult(new HashMap<>(values));
    }
}
