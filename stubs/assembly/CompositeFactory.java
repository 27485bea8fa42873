// Stand-in for assembly.CompositeFactory, an R8-renamed internal of Play Core app-update (dependency-injection internals, decompiled into packages components/factories/assembly/providers) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package assembly;

public class CompositeFactory {
    public CompositeFactory(Object first, Object second, Object holder, int kind) {
    }
}
