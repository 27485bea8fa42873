// Stand-in for the Firebase Remote Config configs cache (ConfigCacheClient) under an R8 name
// (firebase-config is not on Maven Central): one config (values and the time they were fetched);
// fetchTask() loads it as a gms Task.
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class ConfigFetcher {
    private final Map<String, String> values = new HashMap<>();
    private long fetchTime;

    public synchronized Task<Map<String, String>> fetchTask() {
        return Tasks.forResult(new HashMap<>(values));
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    /** Keeps newly fetched values. */
    public synchronized void put(Map<String, String> fetched) {
        values.clear();
        values.putAll(fetched);
        fetchTime = System.nanoTime();
    }

    /** Takes the other cache's config when it was fetched later than this one's; true if taken. */
    public boolean activateFrom(ConfigFetcher fetched) {
        Map<String, String> newer;
        long time;
        synchronized (fetched) {
            if (fetched.fetchTime == 0) {
                return false;
            }
            newer = new HashMap<>(fetched.values);
            time = fetched.fetchTime;
        }
        synchronized (this) {
            if (time <= fetchTime) {
                return false;
            }
            values.clear();
            values.putAll(newer);
            fetchTime = time;
            return true;
        }
    }
}
