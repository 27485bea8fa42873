// Stand-in for flows.InstanceHolder, an R8-renamed internal of Play Core (dependency-injection holders, decompiled into package flows) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package flows;

public class InstanceHolder {
    public InstanceHolder(Object instance, int kind) {
    }
}
