// Stand-in for execution.ActionExecutor, an R8-renamed internal of Google datatransport (scheduler internals, decompiled into packages scheduling/execution) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/TaskDispatcher. Called members only; they do nothing.
package execution;

public interface ActionExecutor {
    void execute(Object action);
}
