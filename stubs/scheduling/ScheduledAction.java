// Stand-in for scheduling.ScheduledAction, an R8-renamed internal of Google datatransport (scheduler internals, decompiled into packages scheduling/execution) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/TaskDispatcher. Called members only; they do nothing.
package scheduling;

public class ScheduledAction {
    public Object delegate;
}
