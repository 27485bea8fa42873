// Stand-in for suspension.CoroutineState, an R8-renamed internal of kotlinx.coroutines / the Kotlin coroutine runtime (decompiled into packages flows/collectors/continuations/coroutines/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package suspension;

public class CoroutineState {
    public static final Object COROUTINE_SUSPENDED = new Object();
}
