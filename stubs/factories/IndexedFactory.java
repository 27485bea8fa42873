// Stand-in for factories.IndexedFactory, an R8-renamed internal of Play Core app-update (dependency-injection internals, decompiled into packages components/factories/assembly/providers) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package factories;

public class IndexedFactory {
    public IndexedFactory(Object holder, int kind) {
    }
}
