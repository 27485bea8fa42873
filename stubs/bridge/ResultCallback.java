// Stand-in for bridge.ResultCallback, an R8-renamed internal of an unidentified SDK (JavaScript bridge, decompiled into packages bridge/runner) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; they do nothing.
package bridge;

public interface ResultCallback {
}
