// Stand-in for sync.GuardedAction, an R8-renamed internal of Google datatransport (decompiled into packages store/scheduling/metrics/transport/sync/remoteconfig) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package sync;

public interface GuardedAction {
    Object execute();
}
