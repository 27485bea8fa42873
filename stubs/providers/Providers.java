// Stand-in for providers.Providers, an R8-renamed internal of Play Core app-update (dependency-injection internals, decompiled into packages components/factories/assembly/providers) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package providers;

public class Providers {
    public static Object singleton(Object provider) {
        return provider;
    }
}
