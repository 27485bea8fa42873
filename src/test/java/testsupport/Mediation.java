/*
 * Drives a mediation adapter through MediationHost on a Robolectric activity and collects each
 * callback line it prints; run waits until the host reports completion or fails the test.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import mediationhost.MediationHost;
import org.robolectric.Robolectric;

/** Runs a mediation adapter through the example host (stubs/mediationhost) and returns the callbacks it printed. */
public final class Mediation {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public List<String> run(String className, Map<String, String> serverExtras) throws Exception {
        List<String> lines = new ArrayList<>();
        // A one-element array, so the completion lambda can set a flag the loop below reads.
        boolean[] done = {false};
        new MediationHost(activity, line -> {
            System.out.println(line);
            lines.add(line);
        }).run(className, serverExtras, () -> done[0] = true);
        // At most 200 rounds of idling the main looper plus a 10 ms sleep, roughly two seconds in
        // all.
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(className + " did not finish: " + lines, done[0]);
        return lines;
    }
}
