// Stand-in for the completion listener FirebaseRemoteConfig.activate() attaches (R8 name
// activation.ActivationCompleteListener; firebase-config is not on Maven Central): it keeps the
// outcome of the last activation.
package activation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.ConfigActivator;

public class ActivationCompleteListener implements OnCompleteListener<Boolean> {
    private final ConfigActivator activator;
    private boolean activated;

    public ActivationCompleteListener(ConfigActivator activator) {
        this.activator = activator;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        activated = task.isSuccessful() && Boolean.TRUE.equals(task.getResult());
    }
}
