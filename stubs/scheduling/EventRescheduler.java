// Stand-in for scheduling.EventRescheduler, an R8-renamed internal of Google datatransport (decompiled into packages store/scheduling/metrics/transport/sync/remoteconfig) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package scheduling;

import transport.TransportContext;

public class EventRescheduler {
    public Object eventStore;
    public Scheduler scheduler;

    public static class Scheduler {
        public void schedule(TransportContext context, int attempt, boolean force) {
        }
    }
}
