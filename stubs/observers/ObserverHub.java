// Stand-in for observers.ObserverHub, an R8-renamed internal of an unidentified SDK (listener hubs, decompiled into packages events/observers/relay) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; they do nothing.
package observers;

public class ObserverHub {
    public void notifyObservers(Object event) {
    }
}
