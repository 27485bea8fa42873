// Stand-in for x4.g_2, an R8-renamed internal of Play Core app-update (the served com.google.android.play:app-update AAR has no such class) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package x4;

import com.google.android.gms.tasks.TaskCompletionSource;

public class g_2 implements Runnable {
    public g_2(Object owner, TaskCompletionSource first, TaskCompletionSource second, Object arg, int kind) {
    }

    @Override
    public void run() {
    }
}
