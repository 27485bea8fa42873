// Stand-in for bridge.InvokeTask, an R8-renamed internal of an unidentified SDK (JavaScript bridge, decompiled into packages bridge/runner) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; they do nothing.
package bridge;

public class InvokeTask implements Runnable {
    public InvokeTask(RemoteInvoker invoker, String method, Object[] args, ResultCallback callback) {
    }

    @Override
    public void run() {
    }
}
