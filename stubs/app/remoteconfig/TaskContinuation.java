// Stand-in for the continuation of FirebaseRemoteConfig.activate() (R8 merged lambda, kind 16) under
// the name the app's RemoteConfigListener uses (firebase-config is not on Maven Central): once both
// cache loads completed, the fetched config becomes the active one when it was fetched later.
package app.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import config.ConfigActivator;

public class TaskContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final ConfigActivator activator;
    private final Task<?> primaryFetch;
    private final Task<?> secondaryFetch;
    private final int kind;

    public TaskContinuation(ConfigActivator activator, Task<?> primaryFetch, Task<?> secondaryFetch, int kind) {
        this.activator = activator;
        this.primaryFetch = primaryFetch;
        this.secondaryFetch = secondaryFetch;
        this.kind = kind;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> task) {
        if (!primaryFetch.isSuccessful() || primaryFetch.getResult() == null) {
            return Tasks.forResult(false);
        }
        return Tasks.forResult(activator.secondaryFetcher.activateFrom(activator.primaryFetcher));
    }
}
