// Stand-in for completion.CompletionCallback, an R8-renamed internal of an unidentified SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package completion;

public interface CompletionCallback {
    void onComplete();
}
