// Stand-in for runner.TaskRunner, an R8-renamed internal of an unidentified SDK (JavaScript bridge, decompiled into packages bridge/runner) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; they do nothing.
package runner;

public class TaskRunner {
    public static void post(Runnable task) {
    }
}
